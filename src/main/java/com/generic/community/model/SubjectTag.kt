package com.generic.community.model

/** A subject tag is park's tag bean. */
typealias SubjectTag = com.generic.park.m.tag.TagBean
