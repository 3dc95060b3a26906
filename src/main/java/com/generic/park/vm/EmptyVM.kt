/*
 * Declares a BVM subclass with no members of its own.
 */
package com.generic.park.vm

import com.generic.base.BVM

class EmptyVM:BVM(){

}
