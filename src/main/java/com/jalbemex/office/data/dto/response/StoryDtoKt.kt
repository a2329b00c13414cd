/*
 * Turns story DTOs into domain Story objects, one per element in the same order, with empty
 * strings in place of null text.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Story
import com.jalbemex.office.utils.extensions.orZero

fun StoryDto.toStory(): Story {
    // A story counts as viewed whenever lastViewingDate is present, even if it is an empty string.
    return Story(
        id = id.orZero(),
        title = title.orEmpty(),
        text = text.orEmpty(),
        detailBackgroundUrl = backgroundImgUrl.orEmpty(),
        backgroundUrl = baseImageUrl.orEmpty(),
        buttonText = buttonText.orEmpty(),
        buttonActionUrl = actionUrl.orEmpty(),
        isViewed = lastViewingDate != null
    )
}

fun List<StoryDto>.toListStory(): List<Story> {
    return map(StoryDto::toStory)
}
