package com.seltador.update;

/**
 * Final and has no members beyond its implicit constructor.
 */
public final class UpdateUtils
{
}
