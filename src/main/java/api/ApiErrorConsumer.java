/*
 * Lets an RxJava error callback receive an ApiError built from the raw Throwable, not the
 * Throwable itself.
 */
package api;

import io.reactivex.rxjava3.functions.Consumer;

public interface ApiErrorConsumer extends Consumer<Throwable> {
	@Override
	default void accept(Throwable throwable) throws Exception {
		onFailure(new ApiError(throwable));
	}

	void onFailure(ApiError error) throws Exception;
}
