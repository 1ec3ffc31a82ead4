package app.core

internal class PresentLambda(private val presenter: HomeFragment) {
    suspend operator fun invoke() {
        presenter.loadPreviewChannelRows()
    }
}
