/*
 * Defines the four states of the AI note list as singleton objects of a sealed class, so a `when`
 * over them can cover every case without an else branch. Each object returns a short label from
 * toString, is equal to any instance of its own type, and returns a fixed constant from hashCode,
 * so equal values always hash alike.
 */
package com.telnevio.smartv3.ui.ai_note

sealed class AiNoteState {
    object IdleState : AiNoteState(){
        override fun toString(): String {
            return "Idle"
        }

        /**
         * Equality is checked by type, not only by reference, so any IdleState instance compares
         * equal to this one.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is IdleState
        }

        override fun hashCode(): Int {
            return -708783129
        }
    }
    object RefreshingState : AiNoteState(){
        override fun toString(): String {
            return "Refreshing"
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is RefreshingState
        }

        override fun hashCode(): Int {
            return 578309370
        }
    }
    object LoadMoreState : AiNoteState(){
        override fun toString(): String {
            return "LoadMore"
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is LoadMoreState
        }

        override fun hashCode(): Int {
            return 179299310
        }
    }
    object ErrorState : AiNoteState(){
        override fun toString(): String {
            return "Error"
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is ErrorState
        }

        override fun hashCode(): Int {
            return -500711339
        }
    }
}
