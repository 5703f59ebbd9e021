package me.eason.attribute.data.damagedata

enum class CalculationModifier {
    ADD,
    // 增加
    TAKE,
    // 减少
    SET
    // 设置
}
