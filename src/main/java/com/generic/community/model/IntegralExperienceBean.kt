package com.generic.community.model

/** The integral/experience record is park's. */
typealias IntegralExperienceBean = com.generic.park.m.user.IntegralExperienceBean
