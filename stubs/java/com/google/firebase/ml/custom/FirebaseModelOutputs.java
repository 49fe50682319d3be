// Stand-in for Firebase ML's FirebaseModelOutputs (firebase-ml-model-interpreter is not served):
// holds the outputs of a model run, by index.
package com.google.firebase.ml.custom;

import java.util.ArrayList;
import java.util.List;

public class FirebaseModelOutputs {
    private final List<Object> outputs;

    public FirebaseModelOutputs(List<?> outputs) {
        this.outputs = new ArrayList<>(outputs);
    }

    @SuppressWarnings("unchecked")
    public <T> T getOutput(int index) {
        return (T) outputs.get(index);
    }
}
