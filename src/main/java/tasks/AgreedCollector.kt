package tasks

import app.friend.binding.RegisterBinding

/**
 * The register screen's submit button shows whether a nickname and a gender are given
 * (RegisterFragment.agreed): opaque only then.
 */
class AgreedCollector(private val binding: RegisterBinding) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val ready = value as Boolean
        binding.submitButton.alpha = if (ready) 1f else 0.5f
    }
}
