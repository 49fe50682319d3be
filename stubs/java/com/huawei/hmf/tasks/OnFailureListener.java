// Stand-in for Huawei's task API (com.huawei.hmf.tasks): called with a task's failure.
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
