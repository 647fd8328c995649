package review;

/** The result of a review flow request. */
public class ReviewHandle {
}
