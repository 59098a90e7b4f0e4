/*
 * Declares an empty final class with no fields or methods.
 */
package com.jalnedor.kiri.api;

public final class Placeholder
{
}
