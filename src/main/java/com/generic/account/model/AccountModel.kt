/*
 * Declares an account model that adds nothing to BaseModel.
 */
package com.generic.account.model

import com.generic.base.BaseModel

class AccountModel : BaseModel()
