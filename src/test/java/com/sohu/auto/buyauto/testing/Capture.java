package com.sohu.auto.buyauto.testing;

import static org.junit.Assert.assertTrue;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.Response;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * ResultListener and TaskCallback of one submitted request: keeps what each receives, and
 * await() waits for the callback, which a task calls last (null on success).
 */
public final class Capture implements ResultListener, TaskCallback {
    private final CountDownLatch finished = new CountDownLatch(1);
    public volatile Response response;
    public volatile ErrorResponse error;

    @Override
    public void onTaskEnd(Response r) {
        response = r;
    }

    @Override
    public void onFinished(ErrorResponse result, RequestTask requestTask) {
        error = result;
        finished.countDown();
    }

    public Capture await() throws InterruptedException {
        assertTrue("the request did not finish", finished.await(40, TimeUnit.SECONDS));
        return this;
    }
}
