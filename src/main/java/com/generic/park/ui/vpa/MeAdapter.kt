package com.generic.park.ui.vpa

/**
 * The Me tab's pager (my subjects, joined subjects) is the same one-page-per-fragment pager as the main tabs.
 */
typealias MeAdapter = MainAdapter
