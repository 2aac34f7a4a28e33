/*
 * Exposes the library's default Json instance as a plain field that Java can read.
 */
package util

import kotlinx.serialization.json.Json

/** The shared JSON format of the save (quests "aq", regions "rd"); the library defaults (defaults not encoded) fit the hand-written serializers. */
object JsonHolder {
    @JvmField val json: Json = Json
}
