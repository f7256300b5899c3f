/*
 * Converts GiftDetailsEntity and PreGiftEntity records into GiftEntity by copying the id, SVGA
 * animation, icon, label image and preview image.
 */
package com.sohu.qyx.common.data

object ObjectUtil {
    fun giftDetailsEntityToBDGiftEntity(giftDetailsEntity: GiftDetailsEntity): GiftEntity {
        // Both converters pass empty strings for the last two GiftEntity arguments.
        return GiftEntity(giftDetailsEntity.id, giftDetailsEntity.animate.svga, giftDetailsEntity.icon, giftDetailsEntity.labelImg, giftDetailsEntity.previewImg, "", "")
    }
    fun preGiftEntityToBDGiftEntity(preGiftEntity: PreGiftEntity): GiftEntity {
        return GiftEntity(preGiftEntity.id, preGiftEntity.animate.svga, preGiftEntity.icon, preGiftEntity.labelImg, preGiftEntity.previewImg, "", "")
    }
}
