package com.generic.data.account

/** One account model for both stacks: park's, which has every field. */
typealias AccountInfo = com.generic.park.m.account.AccountInfo
