/*
 * Pairs one untyped `target` with an integer `kind`, and each constructor decides what they hold:
 * the mode constructor puts the default color box in `target` unless mode is 4, and the context
 * constructor stores a dialog builder plus the resolved theme. `buildState` and `buildDialog` cast
 * `target` back to the type their constructor stored, so each only works on an instance built the
 * matching way. The companion's `createTables` writes a fixed SQLite schema and an identity row.
 * `validateSchema` reads each table back and compares it with the expected columns, foreign keys
 * and indices. `increment` treats `kind` as a counter guarded by the instance lock.
 */
package app.game.handler

// Library parts cut verbatim from src/pending/java/app/game/handler/ObjectHandler.kt (not built).
// No program code calls them: AppCompat AlertDialog.Builder(ctx) + create() (constructor(Context), buildDialog),
// WorkManager WorkDatabase Room open-helper schema create/validate (createTables, validateSchema),
// an unidentified ColorState builder (constructor(mode), createDefault, buildState) and a synchronized counter
// (constructor(), increment).

// imports used only by the parts below
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertController.RecycleListView
import alerts.AlertBuilder
import alerts.AppDialog
import alerts.ChoiceAdapter
import alerts.DialogParams
import alerts.ItemClickListener
import colors.ColorBoxEntity
import colors.ColorState
import database.SqlDatabase
import java.util.HashMap
import java.util.HashSet
import migration.ValidationResult
import schema.Column
import schema.ForeignKey
import schema.Index
import schema.TableInfo

// constructors
	// Any mode but 4 starts from the default color box.
	constructor(mode: Int) {
		if (mode != 4) {
			target = ColorBoxEntity.DEFAULT
		} else {
			// With mode 4 only `kind` is written and `target` stays unset, so neither `buildState`
			// nor `buildDialog` can use such an instance.
			kind = 0
		}
	}

	constructor(context: Context) {
		// The theme is resolved twice, the second pass starting from the first result; kind keeps
		// the first result and buildDialog passes it as the dialog theme.
		val theme = AppDialog.resolveDialogTheme(context, 0)
		target = AlertBuilder(ContextThemeWrapper(context, AppDialog.resolveDialogTheme(context, theme)))
		kind = theme
	}

	/**
	 * Sets neither field, so `increment` counts up from the declared initial value of `kind`.
	 */
	constructor()
// companion object and buildState
	companion object {
		// Mode 3 is not 4, so the result always holds the default color box in `target`.
		@JvmStatic
		fun createDefault(): ObjectHandler = ObjectHandler(3)

		@JvmStatic
		fun createTables(db: SqlDatabase) {
			// Dependency is created before WorkSpec; SQLite checks foreign key targets when rows
			// are written, not at CREATE TABLE, so this order works.
			db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
			// An index on each foreign key column lets cascading updates and deletes from WorkSpec
			// find the dependent rows without scanning the whole table.
			db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
			db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
			// Every statement uses IF NOT EXISTS, so running this against a database that already
			// has some of these tables does not fail, but existing tables are not altered to
			// match.
			db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
			db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
			db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
			db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
			db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
			db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
			db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
			db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
			db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
			// Preference has no foreign key, so its rows do not depend on WorkSpec.
			db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
			// Row 42 stores the schema identity hash; change it together with these statements and
			// validateSchema whenever the schema changes.
			db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
			// INSERT OR REPLACE keeps a single row under the primary key, so running createTables
			// again overwrites the hash instead of failing.
			db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
		}

		@JvmStatic
		fun validateSchema(db: SqlDatabase): ValidationResult {
			// Every table is checked the same way: build the expected TableInfo from a column map,
			// a foreign key set and an index set, read the actual one with TableInfo.read, and
			// compare the two by equality.
			val depColumns = HashMap<String, Column>(2)
			// The fourth Column argument is the column's place in the primary key, 0 if not part
			// of it, matching the PRIMARY KEY order in createTables.
			depColumns.put("work_spec_id", Column("work_spec_id", "TEXT", true, 1, null, 1))
			// prerequisite_id is second in the composite key, so its position is 2.
			depColumns.put("prerequisite_id", Column("prerequisite_id", "TEXT", true, 2, null, 1))
			val depForeignKeys = HashSet<ForeignKey>(2)
			// Both foreign keys target WorkSpec.id with cascading update and delete, one for each
			// referencing column, mirroring the CREATE TABLE clauses.
			depForeignKeys.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
			depForeignKeys.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("prerequisite_id"), listOf("id")))
			val depIndices = HashSet<Index>(2)
			depIndices.add(Index("index_Dependency_work_spec_id", false, listOf("work_spec_id")))
			depIndices.add(Index("index_Dependency_prerequisite_id", false, listOf("prerequisite_id")))
			val depExpected = TableInfo("Dependency", depColumns, depForeignKeys, depIndices)
			val depFound = TableInfo.read(db, "Dependency")
			// Checks stop at the first mismatching table, so later tables go unchecked in a
			// failing result.
			if (depExpected != depFound) {
				// The message names the table and its model class and prints both TableInfo
				// values, so the difference can be read from the text.
				return ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + depExpected + "\n Found:\n" + depFound)
			}

			// The map capacity equals the 25 columns. The only columns passed false for not-null
			// are input_merger_class_name, required_network_type and content_uri_triggers, the
			// same ones created without NOT NULL.
			val specColumns = HashMap<String, Column>(25)
			// id is the sole primary key column, so it has position 1 and every other WorkSpec
			// column has 0.
			specColumns.put("id", Column("id", "TEXT", true, 1, null, 1))
			specColumns.put("state", Column("state", "INTEGER", true, 0, null, 1))
			specColumns.put("worker_class_name", Column("worker_class_name", "TEXT", true, 0, null, 1))
			specColumns.put("input_merger_class_name", Column("input_merger_class_name", "TEXT", false, 0, null, 1))
			specColumns.put("input", Column("input", "BLOB", true, 0, null, 1))
			specColumns.put("output", Column("output", "BLOB", true, 0, null, 1))
			specColumns.put("initial_delay", Column("initial_delay", "INTEGER", true, 0, null, 1))
			specColumns.put("interval_duration", Column("interval_duration", "INTEGER", true, 0, null, 1))
			specColumns.put("flex_duration", Column("flex_duration", "INTEGER", true, 0, null, 1))
			specColumns.put("run_attempt_count", Column("run_attempt_count", "INTEGER", true, 0, null, 1))
			specColumns.put("backoff_policy", Column("backoff_policy", "INTEGER", true, 0, null, 1))
			specColumns.put("backoff_delay_duration", Column("backoff_delay_duration", "INTEGER", true, 0, null, 1))
			specColumns.put("period_start_time", Column("period_start_time", "INTEGER", true, 0, null, 1))
			specColumns.put("minimum_retention_duration", Column("minimum_retention_duration", "INTEGER", true, 0, null, 1))
			specColumns.put("schedule_requested_at", Column("schedule_requested_at", "INTEGER", true, 0, null, 1))
			specColumns.put("run_in_foreground", Column("run_in_foreground", "INTEGER", true, 0, null, 1))
			specColumns.put("out_of_quota_policy", Column("out_of_quota_policy", "INTEGER", true, 0, null, 1))
			specColumns.put("required_network_type", Column("required_network_type", "INTEGER", false, 0, null, 1))
			specColumns.put("requires_charging", Column("requires_charging", "INTEGER", true, 0, null, 1))
			specColumns.put("requires_device_idle", Column("requires_device_idle", "INTEGER", true, 0, null, 1))
			specColumns.put("requires_battery_not_low", Column("requires_battery_not_low", "INTEGER", true, 0, null, 1))
			specColumns.put("requires_storage_not_low", Column("requires_storage_not_low", "INTEGER", true, 0, null, 1))
			specColumns.put("trigger_content_update_delay", Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1))
			specColumns.put("trigger_max_content_delay", Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1))
			specColumns.put("content_uri_triggers", Column("content_uri_triggers", "BLOB", false, 0, null, 1))
			// WorkSpec references no other table, so its foreign key set stays empty.
			val specForeignKeys = HashSet<ForeignKey>(0)
			val specIndices = HashSet<Index>(2)
			specIndices.add(Index("index_WorkSpec_schedule_requested_at", false, listOf("schedule_requested_at")))
			specIndices.add(Index("index_WorkSpec_period_start_time", false, listOf("period_start_time")))
			val specExpected = TableInfo("WorkSpec", specColumns, specForeignKeys, specIndices)
			val specFound = TableInfo.read(db, "WorkSpec")
			if (specExpected != specFound) {
				return ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + specExpected + "\n Found:\n" + specFound)
			}

			// WorkTag's key is (tag, work_spec_id), which gives positions 1 and 2.
			val tagColumns = HashMap<String, Column>(2)
			tagColumns.put("tag", Column("tag", "TEXT", true, 1, null, 1))
			tagColumns.put("work_spec_id", Column("work_spec_id", "TEXT", true, 2, null, 1))
			val tagForeignKeys = HashSet<ForeignKey>(1)
			tagForeignKeys.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
			val tagIndices = HashSet<Index>(1)
			tagIndices.add(Index("index_WorkTag_work_spec_id", false, listOf("work_spec_id")))
			val tagExpected = TableInfo("WorkTag", tagColumns, tagForeignKeys, tagIndices)
			val tagFound = TableInfo.read(db, "WorkTag")
			if (tagExpected != tagFound) {
				return ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + tagExpected + "\n Found:\n" + tagFound)
			}

			// SystemIdInfo, like WorkProgress, is keyed by work_spec_id alone and has no index.
			val sysColumns = HashMap<String, Column>(2)
			sysColumns.put("work_spec_id", Column("work_spec_id", "TEXT", true, 1, null, 1))
			sysColumns.put("system_id", Column("system_id", "INTEGER", true, 0, null, 1))
			val sysForeignKeys = HashSet<ForeignKey>(1)
			sysForeignKeys.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
			val sysIndices = HashSet<Index>(0)
			val sysExpected = TableInfo("SystemIdInfo", sysColumns, sysForeignKeys, sysIndices)
			val sysFound = TableInfo.read(db, "SystemIdInfo")
			if (sysExpected != sysFound) {
				return ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + sysExpected + "\n Found:\n" + sysFound)
			}

			val nameColumns = HashMap<String, Column>(2)
			nameColumns.put("name", Column("name", "TEXT", true, 1, null, 1))
			nameColumns.put("work_spec_id", Column("work_spec_id", "TEXT", true, 2, null, 1))
			val nameForeignKeys = HashSet<ForeignKey>(1)
			nameForeignKeys.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
			val nameIndices = HashSet<Index>(1)
			nameIndices.add(Index("index_WorkName_work_spec_id", false, listOf("work_spec_id")))
			val nameExpected = TableInfo("WorkName", nameColumns, nameForeignKeys, nameIndices)
			val nameFound = TableInfo.read(db, "WorkName")
			if (nameExpected != nameFound) {
				return ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + nameExpected + "\n Found:\n" + nameFound)
			}

			val progColumns = HashMap<String, Column>(2)
			progColumns.put("work_spec_id", Column("work_spec_id", "TEXT", true, 1, null, 1))
			progColumns.put("progress", Column("progress", "BLOB", true, 0, null, 1))
			val progForeignKeys = HashSet<ForeignKey>(1)
			progForeignKeys.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
			val progIndices = HashSet<Index>(0)
			val progExpected = TableInfo("WorkProgress", progColumns, progForeignKeys, progIndices)
			val progFound = TableInfo.read(db, "WorkProgress")
			if (progExpected != progFound) {
				return ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + progExpected + "\n Found:\n" + progFound)
			}

			// Preference has a text key, a nullable long_value, and no foreign keys or indices.
			val prefColumns = HashMap<String, Column>(2)
			prefColumns.put("key", Column("key", "TEXT", true, 1, null, 1))
			prefColumns.put("long_value", Column("long_value", "INTEGER", false, 0, null, 1))
			val prefForeignKeys = HashSet<ForeignKey>(0)
			val prefIndices = HashSet<Index>(0)
			val prefExpected = TableInfo("Preference", prefColumns, prefForeignKeys, prefIndices)
			val prefFound = TableInfo.read(db, "Preference")
			if (prefExpected != prefFound) {
				return ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + prefExpected + "\n Found:\n" + prefFound)
			}
			// Passing means every table matched the expected columns, foreign keys and indices
			// exactly.
			return ValidationResult(true, null)
		}
	}

	// target must be a ColorBoxEntity, so this holds only for instances built with a mode other
	// than 4 or with the two-argument constructor.
	fun buildState() = ColorState(kind, target as ColorBoxEntity)

// buildDialog and increment
	fun buildDialog(): AppDialog
	{
		// The cast holds only for instances made with the context constructor, the only one that
		// stores a builder.
		val builder = target as AlertBuilder 
		val dialog = AppDialog(builder.context, kind)
		// Settings go into the controller the dialog exposes, and the title and icon views are
		// also updated directly when they already exist.
		val params: DialogParams = dialog.controller
		val customView: View? = builder.customView
		// A custom view replaces title and icon; neither is applied when one is set.
		if (customView != null) {
			params.view = customView
		} else {
			val title = builder.title
			if (title != null) {
				params.title = title
				// titleView may be null, in which case only params.title is set.
				val titleView: TextView? = params.titleView 
				titleView?.setText(title)
			}
			val icon: Drawable? = builder.icon
			if (icon != null) {
				params.icon = icon
				// Clearing iconId lets the drawable take effect in place of any resource icon.
				params.iconId = 0
				// iconView is read twice, and the null check on the first read guards the !! on
				// the second.
				val iconView: ImageView? = params.iconView
				if (iconView != null) {
					iconView.setVisibility(0)
					params.iconView!!.setImageDrawable(icon)
				}
			}
		}
		// The list view is only built when the builder has an adapter.
		if (builder.adapter != null) {
			val listItemLayout = params.listItemLayout
			val listView = builder.inflater.inflate(listItemLayout, null) as RecycleListView
			// The choice flag picks the single-choice or multi-choice row layout, and that layout
			// is only used to build the fallback adapter.
			val itemLayout = if(builder.singleChoice){
				params.singleChoiceItemLayout
			} else {
				params.multiChoiceItemLayout
			}
			val adapter: ListAdapter? = builder.adapter
			// builder.adapter is used when present, and the ChoiceAdapter built from the chosen
			// row layout is the fallback.
			params.adapter = adapter ?: ChoiceAdapter(builder.context, itemLayout, 16908308, null)
			// checkedItem is copied as-is, whatever the choice mode.
			params.checkedItem = builder.checkedItem
			if (builder.onItemClick != null) {
				// The listener receives the builder and the controller params, and it is attached
				// only when the builder has an item click handler.
				listView.setOnItemClickListener(ItemClickListener(0, builder, params))
			}
			if (builder.singleChoice) {
				// Sets single choice mode; otherwise the list keeps its default mode.
				listView.choiceMode = 1
			}
			params.listView = listView
		}
		// Dialogs are always cancelable, also by outside touch, and carry no cancel or dismiss
		// listener.
		dialog.setCancelable(true)
		dialog.setCanceledOnTouchOutside(true)
		dialog.setOnCancelListener(null)
		dialog.setOnDismissListener(null)
		// The key listener is the only builder listener forwarded to the dialog, and it is set
		// only when present.
		val onKey: DialogInterface.OnKeyListener? = builder.onKeyListener
		if (onKey != null) {
			dialog.setOnKeyListener(onKey)
		}
		return dialog
	}
	
	// Synchronized so concurrent calls don't lose an increment; reads of kind elsewhere do not
	// take this lock.
	@Synchronized
	fun increment() {
		++this.kind
	}
