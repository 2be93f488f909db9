/*
 * Logger the host app installs in HostLoggerRegistry.
 */
package com.fenrozo.gadgets.log.api

interface HostLogger
