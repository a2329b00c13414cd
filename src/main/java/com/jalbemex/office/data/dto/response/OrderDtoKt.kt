/*
 * Turns nullable order responses into domain models that hold no nulls, putting a default in place
 * of each missing value. toMainMeta walks a page of orders, and toOrder maps each order. toOrder
 * passes the nested cities and options to toCities and toOptions, and toOptions maps its device
 * through toOrderDevice.
 */
package com.jalbemex.office.data.dto.response

import com.jalbemex.office.domain.model.Cities
import com.jalbemex.office.domain.model.MainMeta
import com.jalbemex.office.domain.model.Options
import com.jalbemex.office.domain.model.Order
import com.jalbemex.office.domain.model.OrderDevice
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero

/**
 * Null entries in objects are dropped rather than mapped, and a missing objects list gives an
 * empty one, so a page holding [order, null] yields a single Order.
 */
fun MainMetaDto<OrderDto>.toMainMeta(): MainMeta<Order> {
    return MainMeta(
        meta = meta.toMeta(),
        catLink = catLink.orEmpty(),
        objects = objects?.mapNotNull { order -> order?.toOrder() }.orEmpty()
    )
}

/**
 * Also works on a null receiver: then every string comes out empty, and id and wireless take
 * whatever orZero and orFalse give for null.
 */
fun OrderDto?.toOrder(): Order {
    return Order(
        category = this?.category.orEmpty(),
        subcategory = this?.subcategory.orEmpty(),
        name = this?.name.orEmpty(),
        url = this?.url.orEmpty(),
        image = this?.image.orEmpty(),
        priceSuppDay = this?.priceSuppDay.orEmpty(),
        cities = this?.cities?.map { it.toCities() }.orEmpty(),
        id = this?.id.orZero(),
        wireless = this?.wireless.orFalse(),
        priceSuppMonth = this?.priceSuppMonth.orEmpty(),
        options = this?.options?.map { it.toOptions() }.orEmpty(),
        priceSetup = this?.priceSetup.orEmpty(),
        resourceUri = this?.resourceUri.orEmpty(),
        description = this?.description.orEmpty()
    )
}

/**
 * Unlike name, the other three fields are turned into text with toString instead of orEmpty.
 */
fun CitiesDto?.toCities(): Cities {
    return Cities(
        domain = this?.domain.toString(),
        resourceUri = this?.resourceUri.toString(),
        id = this?.id.toString(),
        name = this?.name.orEmpty()
    )
}

/**
 * priceSetup keeps only the text before its last dot, so "1500.00" becomes "1500". A value with no
 * dot is kept whole, and a missing one becomes an empty string.
 */
fun OptionsDto?.toOptions(): Options {
    return Options(
        selected = this?.selected.orFalse(),
        additionalClasses = this?.additionalClasses.orEmpty(),
        priceSuppDay = this?.priceSuppDay.orEmpty(),
        priceSuppMonth = this?.priceSuppMonth.orEmpty(),
        device = (this?.device).toOrderDevice(),
        priceSetup = this?.priceSetup.orEmpty().substringBeforeLast("."),
        id = this?.id.orZero(),
        resourceUri = this?.resourceUri.orEmpty()
    )
}

/**
 * A null device, as passed on from toOptions, yields an OrderDevice whose text fields are all
 * empty.
 */
fun OrderDeviceDto?.toOrderDevice(): OrderDevice {
    return OrderDevice(
        sensorName = this?.sensorName.orEmpty(),
        description = this?.description.orEmpty(),
        resourceUri = this?.resourceUri.orEmpty(),
        url = this?.url.orEmpty(),
        photo = this?.photo.orEmpty(),
        image = this?.image.orEmpty(),
        seoTitle = this?.seoTitle.orEmpty(),
        innerName = this?.innerName.orEmpty(),
        showOnSensors = this?.showOnSensors.orEmpty(),
        icon = this?.icon.orEmpty(),
        id = this?.id.orZero(),
        photoBig = this?.photoBig.orEmpty(),
        name = this?.name.orEmpty()
    )
}
