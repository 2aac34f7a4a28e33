package app.game

import kotlinx.coroutines.flow.take

class MonsterEntity(private val cutoffTime: Long) {

    suspend operator fun invoke() {
        // Suspends while the stored data is collected; only the collector uses cutoffTime.
        val ref = ServiceLocator.pipeline.data
        val savePb = ref.take(1)
        val collector = ConfigCollector(cutoffTime)
        savePb.collect(collector)
    }
}
