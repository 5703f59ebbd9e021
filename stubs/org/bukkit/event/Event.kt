// Stand-in for Bukkit's events (see org/bukkit/Bukkit.kt).
package org.bukkit.event

abstract class Event

interface Listener

@Target(AnnotationTarget.FUNCTION)
annotation class EventHandler
