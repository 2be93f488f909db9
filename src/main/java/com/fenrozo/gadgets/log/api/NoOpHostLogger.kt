/*
 * HostLogger that drops everything; HostLoggerRegistry's default until the host installs one.
 */
package com.fenrozo.gadgets.log.api

object NoOpHostLogger : HostLogger
