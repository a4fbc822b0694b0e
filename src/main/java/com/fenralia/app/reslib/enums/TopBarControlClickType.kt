/*
 * Names top bar click actions, each carrying an identical string value.
 */
package com.fenralia.app.reslib.enums

enum class TopBarControlClickType(val value:String) {
    home("home"),
    top("top"),
    refresh("refresh"),
    third_link("third_link"),
    turn_link("turn_link");
}
