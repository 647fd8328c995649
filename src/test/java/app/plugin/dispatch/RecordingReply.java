/*
 * Captures every answer a dispatcher gives through CallResponse, so tests can check both what was
 * answered and how many times.
 */
package app.plugin.dispatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bridge.CallResponse;

/** Records each answer as a list: "success" and its result, or "error" and its three parts. */
final class RecordingReply implements CallResponse {
    /**
     * Answers are kept in call order; Arrays.asList accepts nulls, so a null result is recorded as
     * [success, null].
     */
    final List<List<Object>> answers = new ArrayList<>();

    @Override
    public void success(Object result) {
        answers.add(Arrays.asList("success", result));
    }

    @Override
    public void error(String code, String message, Object details) {
        answers.add(Arrays.asList("error", code, message, details));
    }
}
