/* Stand-in for Kuaishou's Turbo attribution SDK (an ad service, not rebuilt): the kind of game server reported. */
package com.kwai.monitor.log;

public enum ServerType {
    DedicatedServer
}
