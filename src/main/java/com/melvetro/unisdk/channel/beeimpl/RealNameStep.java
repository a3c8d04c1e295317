/*
 * Steps of the Bee real-name check; handleStep reports only FINISHED.
 */
package com.melvetro.unisdk.channel.beeimpl;

enum RealNameStep {
    FINISHED
}
