/*
 * Holds one review handle, which stays null until assigned.
 */
package inappreview;

import review.ReviewHandle;

/** The in-app review plugin; keeps the requested review flow for launching it later. */
public class ReviewFlowPlugin {
    public ReviewHandle reviewHandle;
}
