/*
 * The started operation must finish by completing the completer; the returned label is only a tag.
 */
package completer;

/** Starts an operation that ends by completing the given completer; answers a label for it. */
public interface CompletionResolver {
    Object startOperation(ResultCompleter completer);
}
