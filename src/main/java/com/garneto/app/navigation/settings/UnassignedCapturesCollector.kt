package com.garneto.app.navigation.settings

import com.garneto.core.database.entity.FaceCapture
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector que convierte List&lt;FaceCapture&gt; a List&lt;UiFaceCapture&gt;
 * delegando la conversión al FamilyManagerViewModel existente.
 */
internal class UnassignedCapturesCollector(
    private val collector: FlowCollector<List<UiFaceCapture>>,
    private val model: FamilyManagerViewModel,
) : FlowCollector<List<FaceCapture>> {
    /**
     * Each emitted list is mapped element by element in order, so an empty list is passed on as an
     * empty list.
     */
    override suspend fun emit(value: List<FaceCapture>) {
        collector.emit(value.map { capture -> model.run { capture.toUi() } })
    }
}
