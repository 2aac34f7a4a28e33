package app.game

import n8.d0_2

class MonsterEntity(private val cutoffTime: Long) {

    suspend operator fun invoke() {
        // Suspends while the stored data is collected; only the collector uses cutoffTime.
        val ref = ServiceLocator.pipeline.store.data
        val savePb = d0_2(ref)
        val collector = ConfigCollector(cutoffTime)
        savePb.collect(collector)
    }
}
