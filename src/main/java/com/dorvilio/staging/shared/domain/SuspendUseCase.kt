/*
 * Wraps a suspending operation so callers get a Result: execute runs on the given dispatcher,
 * success becomes Result.Success and any thrown Exception becomes Result.Error.
 */
package com.dorvilio.staging.shared.domain

import com.dorvilio.staging.utils.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendUseCase<P, R>(
    private val dispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(params: P): Result<R> {
        return try {
            return withContext(dispatcher) {
                Result.Success(execute(params))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    protected abstract suspend fun execute(params: P): R
}
