/*
 * Values held by GameManager's gameState, which stays null until set.
 */
package com.drabenor.ncr.car.GameManage;

public enum Stategame {
    PAUSE, OVER, RESUME
}
