/*
 * Callback for a custom model's result that turns the first row of output 0 into a
 * label-to-probability map and passes it to the emitter. Labels and probabilities are paired by
 * index, so labelArray must follow the model's output order. When the sizes differ, the mismatch
 * is logged and the presenter's default prediction is emitted instead, so each call emits exactly
 * one value.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.ml.custom.FirebaseModelOutputs
import okhttp3.internal.toImmutableMap
import rx.Emitter
import timber.log.Timber

class PredictOutputsFunction(
        private val labelArray: List<String>,
        private val emitter: Emitter<Map<String, Float>>,
        private val presenter: TodayPresenter,
        private val defaultPrediction: Map<String, Float>
    ): (FirebaseModelOutputs) -> Unit {

    override fun invoke(result: FirebaseModelOutputs) {
        val outputs: Array<FloatArray> = result.getOutput(0)
        val probabilities: FloatArray = outputs[0]
        // A size check guards the index pairing below; three labels with three probabilities map
        // one to one.
        if(probabilities.size == labelArray.size) {
            val predictionData: MutableMap<String, Float> = mutableMapOf()
            for (i in labelArray.indices) {
                predictionData[labelArray[i]] = probabilities[i]
                Timber.d("suggestion probability %s: %.3f", labelArray[i], probabilities[i])
            }
            emitter.onNext(predictionData.toImmutableMap())
        } else {
            Timber.e(IllegalArgumentException("Class and output size is not match"))
            emitter.onNext(
                presenter.getDefaultPrediction(labelArray, defaultPrediction)
            )
        }
    }

}
