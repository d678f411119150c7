package api;

import functions.ValueConsumer;

/**
 * Wraps every throwable in ApiError before calling onFailure, so implementers only write
 * onFailure.
 */
public interface ApiErrorConsumer extends ValueConsumer<Throwable> {
	@Override
	default void accept(Throwable throwable) throws Exception {
		onFailure(new ApiError(throwable));
	}

	void onFailure(ApiError error) throws Exception;
}
