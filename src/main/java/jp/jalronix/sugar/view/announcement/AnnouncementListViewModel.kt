/*
 * Loads every announcement on the injected dispatcher, turns each into an AnnouncementItem and
 * passes the list to the adapter, exposing progress and failures as LiveData. The time the load
 * starts is used both for the query and to record the last confirmation. A row click reaches
 * whichever listener is set at that moment. A new load is skipped while one is still active.
 */
package jp.jalronix.sugar.view.announcement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.application.local.announcement.AnnouncementApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

class AnnouncementListViewModel(private val announcementApplication: AnnouncementApplication,
                                private val dispatcher: CoroutineDispatcher) : ViewModel() {
    /**
     * Holds the latest load so that a repeat call can check whether it is still running.
     */
    private var job: Job? = null

    /**
     * The lambda reads listener only when a row is clicked, so a listener assigned after
     * construction still receives clicks.
     */
    val adapter = AnnouncementListAdapter {
        listener?.invoke(it)
    }
    var listener: ((AnnouncementItem) -> Unit)? = null

    private val _processing = MutableLiveData<Boolean>()
    val processing: LiveData<Boolean>
        get() = _processing

    private val _error = MutableLiveData<Exception?>()
    /**
     * Resetting to null lets an observer show an error once instead of again on re-observation.
     */
    fun consumeError() {
        _error.value = null
    }
    val error: LiveData<Exception?>
        get() = _error

    fun loadAnnouncements() {
        // A load that is still running is not started again
        job?.apply {
            if(isActive) {
                return
            }
        }

        job = viewModelScope.launch {
            _processing.value = true
            try {
                // updateLastConfirm runs only after getAllEntries and the mapping succeed, with
                // the same now value, so a failure leaves the last confirmation unchanged.
                val announcements = withContext(dispatcher) {
                    val now = LocalDateTime.now()
                    announcementApplication.getAllEntries(now).map {
                        AnnouncementItem(it.id.rawValue, it.title, it.link, it.publishedDateTime)
                    }.also {
                        announcementApplication.updateLastConfirm(now)
                    }
                }
                // This runs after withContext returns, back in viewModelScope's context rather
                // than on the injected dispatcher.
                adapter.submitList(announcements)
            } catch(e: Exception) {
                _error.value = e
            }
            // The catch does not rethrow, so processing returns to false after both success and
            // failure.
            _processing.value = false
        }
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val announcementApplication: AnnouncementApplication,
                  private val dispatcher: CoroutineDispatcher) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AnnouncementListViewModel(announcementApplication, dispatcher) as T
        }
    }
}
