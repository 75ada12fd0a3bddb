package com.ibm.datastage.service.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 
 * This is a basic data structure to hold a collection of {@link IResponse}'s.
 *  
 */

public class ResponseList implements Serializable 
{
	private static final long serialVersionUID = -2592261240878031986L;

	/**
	 * Raw list: any object can enter through addResponseList(Collection).
	 */
	protected List m_responseList = null;

	/**
	 * Constructor 
	 */
	public ResponseList() {
		m_responseList = new ArrayList();
	}

	/**
	 * Add a {@link IResponse} into the collection of {@link IResponse}s.
	 * 
	 * @param response the response to add.
	 */
	public void addResponse(IResponse response) {
		m_responseList.add(response);
	}

	/**
	 * Add a {@link ResponseList} to the collection of {@link IResponse}s.
	 * 
	 * @param responseList the responseList to add.
	 */
	public void addResponseList(ResponseList responseList) {
		// A null argument throws NullPointerException. Passing this same list appends a copy of
		// every current entry.
		m_responseList.addAll(responseList.getResponsesList());
	}

	/**
	 * Add a {@link java.util.Collection} of {@link IResponse}s to the collection of {@link IResponse}s.
	 * 
	 * @param responses the collection to add.
	 */
	public void addResponseList(Collection responses) {
		m_responseList.addAll(responses);
	}

	/**
	 * Return the collection of {@link IResponse}s as an array.
	 * 
	 * @return IResponse[] of Response data.
	 */
	public IResponse[] getResponseArray() {
		// An empty list gives a zero-length array. A non-IResponse element throws
		// ArrayStoreException.
		return (IResponse[]) m_responseList.toArray(new IResponse[0]);
	}

	/**
	 * Return the collection of {@link IResponse}s.
	 * 
	 * @return response collection.
	 */
	public List getResponsesList() {
		// This returns the live list, so changes made by the caller change this ResponseList.
		return m_responseList;
	}
	
}
