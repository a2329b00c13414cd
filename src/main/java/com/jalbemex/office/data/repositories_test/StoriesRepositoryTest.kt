/*
 * Serves a fixed list of five stories through the StoriesRepository contract, with no network or
 * storage access in getStories. getStories builds the list, puts unviewed stories first, waits
 * three seconds and then posts the list to a private MutableLiveData. Observers read that list
 * through the read-only stories property. updateViewDate does nothing and isOpenNotViewedStories
 * is a plain field, so view state never changes between calls.
 */
package com.jalbemex.office.data.repositories_test

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalbemex.office.data.repositories.BaseRepositoryImpl
import com.jalbemex.office.data.storage.DataStore
import com.jalbemex.office.domain.model.Story
import com.jalbemex.office.domain.repositories.StoriesRepository
import kotlinx.coroutines.delay

class StoriesRepositoryTest(dataStore: DataStore) : BaseRepositoryImpl(), StoriesRepository {

    /**
     * A plain in-memory flag that starts false and is not persisted; nothing in this class reads
     * it.
     */
    override var isOpenNotViewedStories: Boolean = false
    /**
     * Does nothing, so marking a story as viewed never changes its isViewed value, and every later
     * getStories call returns the same flags.
     */
    override suspend fun updateViewDate(id: Int) {}

    /**
     * Only this class writes to this holder. It starts with no value, so observers receive nothing
     * until the first getStories call finishes.
     */
    private val _stories: MutableLiveData<List<Story>> = MutableLiveData<List<Story>>()
    /**
     * Exposed as LiveData so callers can observe the list but cannot post to it.
     */
    override val stories: LiveData<List<Story>> = _stories

    /**
     * Each call rebuilds the list and posts it again, so observers get a new emission every time,
     * even when the content is identical.
     */
    override suspend fun getStories() {
        // sortedBy puts false before true and keeps the original order among equal keys. The
        // result is ids 1, 2 and 4 (unviewed), then 3 and 5 (viewed).
        val stories = listOf(
            Story(
                id = 1,
                title = "Тестовая тема",
                text = """<html><body><p>Акция!</p><p>Купи что-то в приложении и получи что-то в подарок!</p></body></html>""",
                detailBackgroundUrl = "https://stat-lk.provider.example/promo-message/2023/5/5/foon3_aBXsmQN.jpg",
                backgroundUrl = "https://avatanplus.com/files/resources/mid/6230a1452960817f8df5f631.png",
                buttonText = "Подробнее",
                buttonActionUrl = "https://www.provider.example/",
                isViewed = false
            ),
            Story(
                id = 2,
                title = "Оплатите охрану",
                text = """<p><strong>Lorem Ipsum</strong> - это текст-"<span style="color: #ff0000;">рыба</span>", часто используемый в печати и вэб-дизайне.</p>
<p><span><em style="color: #00ff00;">Lorem Ipsum</em> является стандартной <span style="color: #ff0000;">"рыбой"</span> для текстов на латинице с начала XVI века. В то время некий безымянный печатник создал большую коллекцию размеров и форм шрифтов</span></p>""".trimIndent(),
                detailBackgroundUrl = "https://stat-lk.provider.example/promo-message/2023/4/28/fon_BwEWi8r.jpg",
                backgroundUrl = "https://cache.desktopnexus.com/thumbseg/1827/1827454-bigthumbnail.jpg",
                buttonText = "",
                buttonActionUrl = "https://www.provider.example/",
                isViewed = false
            ),
            Story(
                id = 3,
                title = "Акция 3-1",
                text = "<html><body><p>Оплатите охрану за 3 месяца, а охраняйтесь 2 месяца.</p></body></html>",
                detailBackgroundUrl = "https://images.hdqwalls.com/download/xiaomi-mi-gaming-laptop-abstract-4k-hl-1280x2120.jpg",
                backgroundUrl = "https://i2.yydjb.com/4ec30506ca950c/089e4d/4ec21213c7/089e4d579fc247-s.jpg",
                buttonText = "Подробнее",
                buttonActionUrl = "https://www.provider.example/",
                isViewed = true
            ),
            Story(
                id = 4,
                title = "Новая версия приложения",
                text = "<html><body><p>Акция навсегда и бла бла бла</p></body></html>",
                detailBackgroundUrl = "https://images.hdqwalls.com/download/lake-aurora-po-2160x3840.jpg",
                backgroundUrl = "https://pictures.telegram-store.com/channels/buff-10/3938_2021_06_23_2_video.jpg",
                buttonText = "Обновить",
                buttonActionUrl = "https://www.provider.example/",
                isViewed = false
            ),
            Story(
                id = 5,
                title = "Частые сбои",
                text = "<html><body><p>Почему?</p></body></html>",
                detailBackgroundUrl = "https://images.hdqwalls.com/wallpapers/bthumb/rabbit-in-snow-sitting-5k-1b.jpg",
                backgroundUrl = "https://images.hdqwalls.com/wallpapers/bthumb/graphics-2-ad.jpg",
                buttonText = "",
                buttonActionUrl = "https://www.provider.example/",
                isViewed = true
            )
        ).sortedBy { it.isViewed }
        // Suspends the coroutine without blocking its thread. If the caller's coroutine is
        // cancelled during this wait, delay throws CancellationException and nothing is posted.
        delay(3000)
        // postValue can be called from any thread and delivers the value on the main thread. If it
        // is called several times before that delivery, only the last value reaches observers.
        _stories.postValue(stories)
    }

}
