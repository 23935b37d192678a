package com.velsazo.mijnstucommapp.models.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/**
 * A module in the bottom navigation or the more menu, as the config's menu items name it: the
 * destination it opens, its title, icon and badge count. For a dynamic content module,
 * rootPageId names the page it opens.
 */
data class NavigationItem(
    val moduleKey: String = "",
    @IdRes var navId: Int = -1,
    val title: String = "",
    val contentDescription: String? = null,
    @DrawableRes val icon: Int = 0,
    val rootPageId: String? = null,
    var badgeCount: Int = 0
)

/**
 * True for a module of the customer's own dynamic content pages.
 */
fun NavigationItem.isDynamicContent(): Boolean = moduleKey.equals("customer_dynamic_content", true)

/**
 * True when one of the items is the survey module.
 */
fun List<NavigationItem>.containsSurveyItem(): Boolean = any { it.moduleKey == "survey" }
