/*
 * Stateless marker class whose type alone identifies the event.
 */
package cool.monkey.android.event

class RejectJoinRoomEvent
