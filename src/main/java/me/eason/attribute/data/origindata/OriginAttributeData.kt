/*
 * Groups a list of origin entries under one UUID.
 */
package me.eason.attribute.data.origindata

import java.util.UUID

data class OriginAttributeData(
    val uuid: UUID,
    val dataList: MutableList<OriginValueData>
)
