/*
 * Packs many unrelated one-argument callbacks into one class. The constructor's kind picks a
 * branch of invoke, and target and arg hold whatever that branch captured, read back with
 * unchecked casts. Some kinds are routed to the helpers draw, place and the Throwable-taking
 * invoke, each of which switches on the same kind again, so a kind must be handled consistently in
 * both places. Other branches work inline: scroll delta dispatch, grid line constraints, font
 * resolution with weight fallback and cache lookups, and cache map updates. Apart from the three
 * constructor fields nothing is kept between calls; any lasting effect is on the captured objects.
 */
package app.dispatch

import android.graphics.Typeface
import app.collections.IdentityArray
import app.factory.ButtonRowComposable
import app.coroutines.Listener
import app.disposal.RemovalHandle
import app.drawing.DrawOps
import app.drawing.DrawTarget
import app.font.AndroidFontLoader
import app.font.Binding
import app.font.CacheKey
import app.font.CachedTypeface
import ui.geometry.Empty
import app.font.Fallback
import app.font.Fetch
import app.font.Font
import app.font.Launch
import app.font.Pending
import app.font.Provider
import app.font.Registry
import app.font.ResourceFont
import app.font.Result
import app.font.TypefaceCache
import app.font.Update
import app.font.Weight
import app.font.Wrapper
import app.geometry.Offset
import app.gestures.Admission
import app.gestures.Holder
import app.gestures.Mover
import app.gestures.ScrollLogic
import app.gestures.Slot
import app.graphics.Brush
import app.graphics.Camera
import app.graphics.Path
import app.graphics.Pen
import app.graphics.Scene
import app.grid.AnimationInfo
import app.grid.Column
import app.grid.ConstraintsFactory
import app.grid.DefaultSpan
import app.grid.GridContent
import app.grid.GridInterval
import app.grid.Host
import app.grid.ItemSpan
import app.handlers.HandlerDispatcher
import app.lambdas.KeyLambda
import app.layout.Placeable
import app.layout.Placement
import app.loading.Strategy
import app.locks.MutexLock
import app.mainthread.Awaiter
import app.mainthread.Job
import app.mainthread.JobState
import app.mainthread.Latch
import app.mainthread.PendingFrame
import app.mainthread.Ticker
import app.mainthread.Writer
import app.node.NodeDrawScope
import app.offsets.Bounds
import app.synthesis.Synthesizer
import app.tracking.Cell
import app.unit.Constraints
import com.google.android.gms.internal.play_billing.y2_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** One-argument lambda whose behaviour is selected by [kind]. */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Each kind expects p1, target and arg of particular types, and a mismatch fails at the cast
     * with ClassCastException. Kinds without a branch here fall into else, which casts p1 to a
     * Throwable and ends in the overload's MutexLock branch. The return value is Unit for most
     * kinds; kinds 4, 6, 8, 16 and 19 return a computed value.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { draw(p1 as DrawTarget); Unit }
        // Kind 1 reaches draw's else branch, where target is used as a Path itself rather than
        // read from a Pen.
        1 -> { draw(p1 as DrawTarget); Unit }
        // Kinds 3, 10, 11, 12, 21 and every unlisted kind share this cast of p1 to a nullable
        // Throwable and do their cleanup in the overloaded invoke.
        3 -> { invoke(p1 as Throwable?); Unit }
        4 -> {
            // p1 is an Offset, and its packed Long is what gets passed on and negated.
            val delta = (p1 as Offset).packedValue
            val logic = target as ScrollLogic
            // With reverseDirection set, the delta is multiplied by -1 before dispatch and the
            // returned amount is multiplied by -1 again. The caller therefore sees the result in
            // its own direction: a delta with y 10 goes in as y -10, and a returned y -10 comes
            // back as y 10.
            val consumed = logic.dispatch(arg as Admission, if (logic.reverseDirection) Offset.times(delta, -1.0f) else delta, 2)
            val result = if (logic.reverseDirection) Offset.times(consumed, -1.0f) else consumed
            // The raw Long is wrapped back into an Offset, so callers receive an Offset value.
            Offset(result)
        }
        5 -> {
            val mover = target as Mover
            val delta = mover.pendingDelta
            // The field is reset before the callback runs. Any delta added while the callback runs
            // is kept for the next call instead of being wiped afterwards: pending 12.5 is passed
            // as 12.5, and the field reads 0 during the call.
            mover.pendingDelta = 0.0f
            (arg as Function1<Any?, Any?>).invoke(delta)
            Unit
        }
        6 -> {
            // p1 is a line index. The line's spans and firstIndex drive the loop below.
            val line = (target as Host).lineAt((p1 as Number).toInt())
            val spans = line.spans
            val items = ArrayList<Pair<Int, Constraints>>(spans.size)
            val factory = arg as ConstraintsFactory
            val count = spans.size
            var itemIndex = line.firstIndex
            var startSlot = 0
            // Each span gets constraints from the factory for its start slot and width. Then the
            // item index advances by one and the slot advances by the span. Spans 2 and 1 at
            // firstIndex 5 give (5, create(0, 2)) and (6, create(2, 1)).
            for (index in 0 until count) {
                // toInt() on the packed Long keeps only its low 32 bits, and that is taken as the
                // span width.
                val span = (spans[index] as ItemSpan).packed.toInt()
                val constraints = factory.create(startSlot, span)
                items.add(Pair(itemIndex, Constraints(constraints)))
                itemIndex++
                startSlot += span
            }
            // One (item index, Constraints) pair per span, in line order. A line with no spans
            // yields an empty list.
            items
        }
        7 -> { place(p1 as Placement); Unit }
        8 -> {
            val cell = target as Cell
            // The entry is removed from the cell first. A RemovalHandle built over the same cell
            // and entry is then returned as the result.
            cell.entries.remove(arg)
            RemovalHandle(2, cell, arg)
        }
        10 -> { invoke(p1 as Throwable?); Unit }
        11 -> { invoke(p1 as Throwable?); Unit }
        12 -> { invoke(p1 as Throwable?); Unit }
        // p1 is always recorded as a read on the Writer. It is also added to the IdentityArray,
        // but only when arg is non-null.
        13 -> {
            (target as Writer).recordRead(p1)
            (arg as IdentityArray?)?.add(p1)
            Unit
        }
        // Kinds 14 and 15 differ only in where place reads the zIndex from: a Scene for 14, a
        // Camera otherwise.
        14 -> { place(p1 as Placement); Unit }
        15 -> { place(p1 as Placement); Unit }
        16 -> {
            // The callback is not called in this branch. It is only handed to Pending when some
            // async font had no cached entry.
            val onAsyncCompletion = p1 as Function1<Any?, Any?>
            val provider = target as Provider
            val listAdapter = provider.listAdapter
            val request = arg as Binding
            val loader = provider.loader
            val fallback = provider.fallback
            val family = request.family
            var result: Any? = null
            // Only a Registry family goes through the font list. Any other family leaves result
            // null and drops to the platform default block near the end.
            if (family is Registry) {
                var fonts: List<Any?> = family.fonts
                val weight = request.weight
                val style = request.style
                var matching = ArrayList<Any?>(fonts.size)
                // The first pass keeps fonts that pass y2_2.B on weight and Empty.matches on style
                // against the request, in list order.
                for (index in 0 until fonts.size) {
                    val font = fonts[index]
                    val resourceFont = font as ResourceFont
                    if (y2_2.B(resourceFont.weight, weight) && Empty.matches(resourceFont.style, style)) {
                        matching.add(font)
                    }
                }
                // No exact match: pick the nearest available weight, preferring the requested style.
                if (matching.isEmpty()) {
                    // Candidates are narrowed to fonts of the requested style only when at least
                    // one exists. Otherwise every font stays a candidate whatever its style.
                    val sameStyle = ArrayList<Any?>(fonts.size)
                    for (index in 0 until fonts.size) {
                        val font = fonts[index]
                        if (Empty.matches((font as ResourceFont).style, style)) {
                            sameStyle.add(font)
                        }
                    }
                    if (!sameStyle.isEmpty()) {
                        fonts = sameStyle
                    }
                    val targetValue = weight.value
                    // There are three cases: the requested weight is below Weight.LOWER_LIMIT,
                    // above Weight.UPPER_LIMIT, or in between. Each case settles on one chosen
                    // weight and then keeps every candidate whose weight passes y2_2.B with it.
                    if (weight.compareTo(Weight.LOWER_LIMIT) < 0) {
                        // light request: prefer the closest lighter weight
                        var lower: Weight? = null
                        var higher: Weight? = null
                        // Candidates with a negative y2_2.P against the target compete for lower,
                        // and are kept when y2_2.P with the current lower is positive. The rest
                        // compete for higher, kept when y2_2.P with the current higher is
                        // negative. In that second group, a candidate whose y2_2.P against the
                        // target is at most zero sets both and ends the scan.
                        for (index in 0 until fonts.size) {
                            val candidate = (fonts[index] as ResourceFont).weight
                            val order = y2_2.P(candidate.value, targetValue)
                            val candidateValue = candidate.value
                            if (order < 0) {
                                if (lower == null || y2_2.P(candidateValue, lower.value) > 0) {
                                    lower = candidate
                                }
                            } else {
                                if (y2_2.P(candidateValue, targetValue) <= 0) {
                                    lower = candidate
                                    higher = lower
                                    break
                                }
                                if (higher == null || y2_2.P(candidateValue, higher.value) < 0) {
                                    higher = candidate
                                }
                            }
                        }
                        // The light case keeps lower and uses higher only when no candidate went
                        // into lower.
                        if (lower == null) {
                            lower = higher
                        }
                        val chosen = lower
                        // matching is rebuilt from the possibly narrowed list, so it may hold
                        // several fonts sharing the chosen weight, in their list order.
                        matching = ArrayList(fonts.size)
                        for (index in 0 until fonts.size) {
                            val font = fonts[index]
                            if (y2_2.B((font as ResourceFont).weight, chosen)) {
                                matching.add(font)
                            }
                        }
                    } else {
                        val upperLimit = Weight.UPPER_LIMIT
                        if (weight.compareTo(upperLimit) > 0) {
                            // heavy request: prefer the closest heavier weight
                            var lower: Weight? = null
                            var higher: Weight? = null
                            for (index in 0 until fonts.size) {
                                val candidate = (fonts[index] as ResourceFont).weight
                                val order = y2_2.P(candidate.value, targetValue)
                                val candidateValue = candidate.value
                                if (order < 0) {
                                    if (lower == null || y2_2.P(candidateValue, lower.value) > 0) {
                                        lower = candidate
                                    }
                                } else {
                                    if (y2_2.P(candidateValue, targetValue) <= 0) {
                                        lower = candidate
                                        higher = lower
                                        break
                                    }
                                    if (higher == null || y2_2.P(candidateValue, higher.value) < 0) {
                                        higher = candidate
                                    }
                                }
                            }
                            // The heavy case is the mirror: higher wins whenever it is set, and
                            // lower is kept only when the higher group stayed empty.
                            if (higher != null) {
                                lower = higher
                            }
                            val chosen = lower
                            matching = ArrayList(fonts.size)
                            for (index in 0 until fonts.size) {
                                val font = fonts[index]
                                if (y2_2.B((font as ResourceFont).weight, chosen)) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            // middle request: search up to the upper limit first, then above it
                            var lower: Weight? = null
                            var higher: Weight? = null
                            for (index in 0 until fonts.size) {
                                val candidate = (fonts[index] as ResourceFont).weight
                                // In this first scan, only candidates with y2_2.P at most zero
                                // against Weight.UPPER_LIMIT take part. The others are left for
                                // the second scan below.
                                if (y2_2.P(candidate.value, upperLimit.value) <= 0) {
                                    val order = y2_2.P(candidate.value, targetValue)
                                    val candidateValue = candidate.value
                                    if (order < 0) {
                                        if (lower == null || y2_2.P(candidateValue, lower.value) > 0) {
                                            lower = candidate
                                        }
                                    } else {
                                        if (y2_2.P(candidateValue, targetValue) <= 0) {
                                            lower = candidate
                                            higher = lower
                                            break
                                        }
                                        if (higher == null || y2_2.P(candidateValue, higher.value) < 0) {
                                            higher = candidate
                                        }
                                    }
                                }
                            }
                            // As in the heavy case, a candidate from the higher group takes
                            // priority over lower.
                            if (higher != null) {
                                lower = higher
                            }
                            val chosen = lower
                            matching = ArrayList(fonts.size)
                            for (index in 0 until fonts.size) {
                                val font = fonts[index]
                                if (y2_2.B((font as ResourceFont).weight, chosen)) {
                                    matching.add(font)
                                }
                            }
                            // When the first scan yields no match, the second scan runs over
                            // candidates whose y2_2.P against Weight.UPPER_LIMIT is at least zero,
                            // again preferring the higher group.
                            if (matching.isEmpty()) {
                                val floor = Weight.UPPER_LIMIT
                                var below: Weight? = null
                                var above: Weight? = null
                                for (index in 0 until fonts.size) {
                                    val candidate = (fonts[index] as ResourceFont).weight
                                    if (floor == null || y2_2.P(candidate.value, floor.value) >= 0) {
                                        val order = y2_2.P(candidate.value, targetValue)
                                        val candidateValue = candidate.value
                                        if (order < 0) {
                                            if (below == null || y2_2.P(candidateValue, below.value) > 0) {
                                                below = candidate
                                            }
                                        } else {
                                            if (y2_2.P(candidateValue, targetValue) <= 0) {
                                                below = candidate
                                                above = below
                                                break
                                            }
                                            if (above == null || y2_2.P(candidateValue, above.value) < 0) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                val fallbackChoice = below
                                matching = ArrayList(fonts.size)
                                for (index in 0 until fonts.size) {
                                    val font = fonts[index]
                                    if (y2_2.B((font as ResourceFont).weight, fallbackChoice)) {
                                        matching.add(font)
                                    }
                                }
                            }
                        }
                    }
                }
                // matching is walked in order until a font yields a value. A skipped font advances
                // position, and once position reaches count the fallback supplies the value.
                val cache = listAdapter.cache
                val count = matching.size
                var position = 0
                // pending collects async fonts that had no cache entry. It travels with whatever
                // value is found for now, and whether it is null decides between a plain Result
                // and a Pending state.
                var pending: MutableList<Font>? = null
                while (true) {
                    val loaded: Pair<List<Font>?, Any?>
                    if (position < count) {
                        val font = matching[position] as Font
                        val strategy = (font as ResourceFont).loadingStrategy
                        // Strategy 0 is handled in the outer else below. Strategies 1 and 2 are
                        // handled here, and any other strategy throws.
                        if (!Strategy.matches(strategy, 0)) {
                            if (Strategy.matches(strategy, 1)) {
                                // optional local font: a failed load is cached and the font skipped
                                var typeface: Any? = null
                                var cached = false
                                // The result cache is checked before the permanent cache, under
                                // cache.lock. A hit counts as cached even when its value is null,
                                // and then no load is attempted.
                                synchronized(cache.lock) {
                                    val key = CacheKey(font)
                                    var entry = cache.resultCache.get(key) as CachedTypeface?
                                    if (entry == null) {
                                        entry = cache.permanentCache.get(key) as CachedTypeface?
                                    }
                                    if (entry != null) {
                                        typeface = entry.value
                                        cached = true
                                    }
                                }
                                if (!cached) {
                                    // A load failure becomes null through runCatching. The
                                    // outcome, null included, is still passed to
                                    // TypefaceCache.store.
                                    typeface = runCatching { (loader as AndroidFontLoader).loadBlocking(font) }.getOrNull()
                                    TypefaceCache.store(cache, font, loader, typeface)
                                }
                                // A null typeface, whether from the cache or the load, skips to
                                // the next font without ending the walk.
                                if (typeface == null) {
                                    position++
                                    continue
                                }
                                // The value returned is the Synthesizer's output for the request's
                                // synthesis, weight and style, not the raw typeface.
                                val synthesized = Synthesizer.synthesize(request.synthesis, typeface, font, request.weight, request.style)
                                loaded = Pair(pending, synthesized)
                            } else {
                                // A strategy matching none of 0, 1 or 2 stops the whole resolution
                                // with an IllegalStateException naming the font.
                                if (!Strategy.matches(strategy, 2)) {
                                    throw IllegalStateException("Unknown font type $font")
                                }
                                // async font: only a cached result is used now, the rest is loaded later
                                val key = CacheKey(font)
                                val entry = synchronized(cache.lock) {
                                    var found = cache.resultCache.get(key) as CachedTypeface?
                                    if (found == null) {
                                        found = cache.permanentCache.get(key) as CachedTypeface?
                                    }
                                    found
                                }
                                // On a cache miss nothing is loaded here. The font is queued in
                                // pending and the walk goes on, so a later font or the fallback
                                // can still give a value now.
                                if (entry == null) {
                                    if (pending == null) {
                                        pending = mutableListOf(font)
                                    } else {
                                        pending.add(font)
                                    }
                                    position++
                                    continue
                                }
                                // A cached entry with a null value is skipped and, unlike a miss,
                                // is not added to pending.
                                val typeface = entry.value
                                if (typeface == null) {
                                    position++
                                    continue
                                }
                                val synthesized = Synthesizer.synthesize(request.synthesis, typeface, font, request.weight, request.style)
                                loaded = Pair(pending, synthesized)
                            }
                        } else {
                            // blocking font: failure to load is an error
                            var typeface: Any? = null
                            var cached = false
                            synchronized(cache.lock) {
                                val key = CacheKey(font)
                                var entry = cache.resultCache.get(key) as CachedTypeface?
                                if (entry == null) {
                                    entry = cache.permanentCache.get(key) as CachedTypeface?
                                }
                                if (entry != null) {
                                    typeface = entry.value
                                    cached = true
                                }
                            }
                            // Unlike the optional case, a loader exception is rethrown with the
                            // font in its message, and nothing is stored for that font.
                            if (!cached) {
                                typeface = try {
                                    (loader as AndroidFontLoader).loadBlocking(font)
                                } catch (e: Exception) {
                                    throw IllegalStateException("Unable to load font $font", e)
                                }
                                TypefaceCache.store(cache, font, loader, typeface)
                            }
                            // A null typeface from the cache or the loader also throws, so with
                            // this strategy the walk never moves on past an unusable font.
                            if (typeface == null) {
                                throw IllegalStateException("Unable to load font $font")
                            }
                            val synthesized = Synthesizer.synthesize(request.synthesis, typeface, font, request.weight, request.style)
                            loaded = Pair(pending, synthesized)
                        }
                    } else {
                        // Once every font has been tried, the fallback computes the value from the
                        // request. It is still paired with any fonts queued in pending.
                        val fallbackTypeface = fallback.invoke(request)
                        loaded = Pair(pending, fallbackTypeface)
                    }
                    val pendingFonts = loaded.first
                    val value = loaded.second
                    // With no pending fonts, the value is wrapped as Result(value, true) and the
                    // walk ends.
                    if (pendingFonts == null) {
                        result = Result(value, true)
                        break
                    }
                    // Otherwise a Pending state is built with the queued fonts, current value,
                    // request, cache, callback and loader. It is passed to y2_2.n0 with
                    // listAdapter.scope inside a Launch, and a Wrapper of the same state becomes
                    // the result.
                    val state = Pending(pendingFonts, value, request, listAdapter.cache, onAsyncCompletion, loader)
                    y2_2.n0(listAdapter.scope, null, 4, Launch(state, null), 1)
                    result = Wrapper(state)
                    break
                }
            }
            // Reached only for non-Registry families. A null family or a Fallback gets a platform
            // typeface, and any other family throws "Could not load font".
            if (result == null) {
                val platformAdapter = provider.platformAdapter
                val fallbackFamily = request.family
                val immutable: Result?
                if (fallbackFamily == null || fallbackFamily is Fallback) {
                    val factoryKind = platformAdapter.factory.kind
                    val weight = request.weight
                    val style = request.style
                    val typeface: Typeface = when (factoryKind) {
                        // Both factory kinds return Typeface.DEFAULT when style matches 0 and
                        // weight passes y2_2.B with Weight.NORMAL.
                        0 -> if (Empty.matches(style, 0) && y2_2.B(weight, Weight.NORMAL)) {
                            Typeface.DEFAULT
                        } else {
                            // Factory kind 0 passes the exact weight value and an italic flag to
                            // the Android Typeface.create overload that takes an int weight.
                            Typeface.create(Typeface.DEFAULT, weight.value, Empty.matches(style, 1))
                        }
                        else -> if (Empty.matches(style, 0) && y2_2.B(weight, Weight.NORMAL)) {
                            Typeface.DEFAULT
                        } else {
                            // Other factory kinds can only express bold or not. A weight at or
                            // above Weight.BOLD_LIMIT counts as bold, and with italic selects one
                            // of four style constants. An italic request at or above the limit
                            // gives BOLD_ITALIC; one below it gives ITALIC.
                            val bold = weight.compareTo(Weight.BOLD_LIMIT) >= 0
                            val italic = Empty.matches(style, 1)
                            val typefaceStyle = if (italic && bold) Typeface.BOLD_ITALIC
                            else if (bold) Typeface.BOLD
                            else if (italic) Typeface.ITALIC
                            else Typeface.NORMAL
                            Typeface.defaultFromStyle(typefaceStyle)
                        }
                    }
                    immutable = Result(typeface, true)
                } else {
                    immutable = null
                }
                if (immutable == null) {
                    throw IllegalStateException("Could not load font")
                }
                result = immutable
            }
            result
        }
        17 -> {
            // Under update.lock, a cacheable fetch replaces the stored entry for this request. A
            // non-cacheable fetch removes any entry, so an older fetch is not left in place.
            val fetched = p1 as Fetch
            val update = target as Update
            val request = arg as Binding
            synchronized(update.lock) {
                if (fetched.isCacheable()) {
                    update.entries.put(request, fetched)
                } else {
                    update.entries.remove(request)
                }
            }
            Unit
        }
        19 -> {
            // p1 indexes arg's list. The element found is passed to the target function, whose
            // return value becomes this call's result.
            val index = (p1 as Number).toInt()
            (target as Function1<Any?, Any?>).invoke((arg as List<*>)[index])
        }
        21 -> { invoke(p1 as Throwable?); Unit }
        else -> { invoke(p1 as Throwable?); Unit }
    }

    /** Completion handler for kinds 3, 10, 11, 12, 21 and the remaining ones. */
    operator fun invoke(e: Throwable?) {
        // The Throwable is read only by kind 12. Every other kind ignores it and only undoes a
        // registration held in target.
        when (kind) {
            // Kind 3 drops the Slot from the Holder's pending requests.
            3 -> (target as Holder).requests.remove(arg as Slot)
            10 -> {
                val clock = target as Awaiter
                val awaiterRef = arg as Ref.ObjectRef<*>
                // Under the clock's lock, the awaiter held in the Ref is removed from awaiters.
                // The Ref must already hold an awaiter, because a null element leads to y2_2.x0
                // and a NullPointerException.
                synchronized(clock.lock) {
                    val awaiters = clock.awaiters
                    val awaiter = awaiterRef.element
                    if (awaiter == null) {
                        y2_2.x0("awaiter")
                        throw NullPointerException()
                    }
                    awaiters.remove(awaiter as PendingFrame)
                }
            }
            11 -> {
                val latch = target as Latch
                val listener = arg as Listener
                // Kind 11 removes the Listener from the latch's awaiters while holding the latch
                // lock.
                synchronized(latch.lock) {
                    latch.awaiters.remove(listener)
                }
            }
            12 -> {
                val job = target as Job
                // arg is the cause captured with this handler, and e is the Throwable this handler
                // is called with.
                val cause = arg as Throwable?
                var error = e
                var closeCause: Throwable? = null
                // Under stateLock, closeCause becomes null when there is no cause, whatever e is.
                // With a cause, a CancellationException e is dropped, any other e is passed with
                // the cause to y2_2.A, and the cause becomes closeCause. In every case the state
                // flow then moves to ShutDown.
                synchronized(job.stateLock) {
                    if (cause != null) {
                        if (error != null) {
                            if (error is CancellationException) {
                                error = null
                            }
                            if (error != null) {
                                y2_2.A(cause, error)
                            }
                        }
                        closeCause = cause
                    }
                    job.closeCause = closeCause
                    job.stateFlow.setValue(JobState.ShutDown)
                }
            }
            // Kind 21 removes the arg Runnable from the dispatcher's Android Handler. Any unlisted
            // kind calls unlock on the MutexLock, passing arg.
            21 -> (target as HandlerDispatcher).handler.removeCallbacks(arg as Runnable)
            else -> (target as MutexLock).unlock(arg)
        }
    }

    /** Placement handler for kinds 7, 14 and 15. */
    fun place(scope: Placement) {
        when (kind) {
            // Kind 7 places every placeable of every column in list order, then reads the Ticker's
            // value once after all are placed.
            7 -> {
                val columns = target as List<*>
                val size = columns.size
                for (index in 0 until size) {
                    val column = columns[index] as Column
                    // A mainAxisLayoutSize of Int.MIN_VALUE throws. The mirroring below subtracts
                    // positions from that size, so it must already be set.
                    if (column.mainAxisLayoutSize == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val placeables = column.placeables
                    val placeableCount = placeables.size
                    for (placeableIndex in 0 until placeableCount) {
                        val placeable = placeables[placeableIndex] as Placeable
                        val isVertical = column.isVertical
                        // The placeable's main-axis extent is its height for a vertical column and
                        // its width otherwise. Mirroring needs it to keep the far edge in place.
                        val mainAxisSize = if (isVertical) placeable.height else placeable.width
                        var offset = column.offset
                        val animations = column.animator.infoByKey
                        if (animations.count != 0) {
                            animations.lookup(column.key) as AnimationInfo?
                        }
                        if (column.reverseLayout) {
                            // mirror the offset along the main axis
                            val x = if (isVertical) {
                                (offset shr 32).toInt()
                            } else {
                                column.mainAxisLayoutSize - (offset shr 32).toInt() - mainAxisSize
                            }
                            // Only the main-axis coordinate is mirrored to layoutSize minus
                            // position minus extent. With size 500, y 100 and height 40, a
                            // vertical item moves to y 360.
                            offset = Bounds.pack(
                                x,
                                if (isVertical) column.mainAxisLayoutSize - (offset and 0xffffffffL).toInt() - mainAxisSize
                                else (offset and 0xffffffffL).toInt(),
                            )
                        }
                        // Offsets hold x in the high 32 bits and y in the low 32. The visual
                        // offset is added coordinate by coordinate and the result is repacked.
                        val visualOffset = column.visualOffset
                        val position = Bounds.pack(
                            (offset shr 32).toInt() + (visualOffset shr 32).toInt(),
                            (offset and 0xffffffffL).toInt() + (visualOffset and 0xffffffffL).toInt(),
                        )
                        // Vertical columns go through placeWithLayer and horizontal ones through
                        // placeRelativeWithLayer, both called with the same remaining arguments.
                        if (isVertical) {
                            Placement.placeWithLayer(scope, placeable, position, null, 6)
                        } else {
                            Placement.placeRelativeWithLayer(scope, placeable, position, null, 6)
                        }
                    }
                }
                (arg as Ticker).getValue()
            }
            // Kinds 14 and 15 place the target at the origin, with the zIndex taken from a Scene
            // for 14 and from a Camera for 15.
            14 -> Placement.place(scope, target as Placeable, 0, 0, (arg as Scene).zIndex, 4)
            else -> Placement.place(scope, target as Placeable, 0, 0, (arg as Camera).zIndex, 4)
        }
    }

    /** Draw handler for kinds 0 and 1: draws the content, then the path with the brush. */
    fun draw(scope: DrawTarget) {
        when (kind) {
            // Kind 0 reads the path from the Pen's path field. The content is drawn before it, so
            // the path lands on top.
            0 -> {
                val nodeScope = scope as NodeDrawScope
                nodeScope.drawContent()
                DrawOps.drawPath(nodeScope, (target as Pen).path, arg as Brush, null, 60)
            }
            else -> {
                val nodeScope = scope as NodeDrawScope
                nodeScope.drawContent()
                DrawOps.drawPath(nodeScope, target as Path, arg as Brush, null, 60)
            }
        }
    }
}
