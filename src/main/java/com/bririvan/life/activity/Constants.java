/*
 * An empty final class that declares no fields or methods.
 */
package com.bririvan.life.activity;

public final class Constants {
}
