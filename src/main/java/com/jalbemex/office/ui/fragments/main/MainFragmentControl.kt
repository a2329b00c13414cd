/*
 * Interface of two callbacks; changeFacility receives the facility as an integer rid.
 */
package com.jalbemex.office.ui.fragments.main

interface MainFragmentControl {
    fun connectObject()
    fun changeFacility(rid: Int)
}
