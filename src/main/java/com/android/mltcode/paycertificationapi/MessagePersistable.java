package com.android.mltcode.paycertificationapi;

import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

/**
 * Messages which comply with this interface can be persisted.
 */
public interface MessagePersistable {

	/**
	 * @return Offset into array returned by {@link #getHeaderBytes()}
	 */
	int getHeaderOffset() throws MqttPersistenceException ;
	/**
	 * Read the header from getHeaderOffset, not from index 0.
	 */
	byte[] getHeaderBytes() throws MqttPersistenceException ;

	/**
	 * @return Offset into array returned by {@link #getPayloadBytes()}
	 */
	int getPayloadOffset() throws MqttPersistenceException ;
	/**
	 * Read the payload from getPayloadOffset, not from index 0.
	 */
	byte[] getPayloadBytes() throws MqttPersistenceException ;

	/**
	 * Every accessor here may throw MqttPersistenceException.
	 */
	int getHeaderLength() throws MqttPersistenceException ;
	int getPayloadLength() throws MqttPersistenceException ;
}
