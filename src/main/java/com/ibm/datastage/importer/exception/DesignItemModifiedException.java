package com.ibm.datastage.importer.exception;

import com.ibm.datastage.exception.DSException;

/**
 * Carries the class name, identifier and repository id of the design item concerned, so a caller
 * can report which item it was without parsing the message text.
 */
public class DesignItemModifiedException extends DSException {

	private static final long serialVersionUID = -994932282494793348L;
	
	/**
	 * These three fields are set only by the constructors and have no setters; each holds whatever
	 * the caller passed, null included.
	 */
	private String m_className = null;
	private String m_identifier = null;
	private String m_reposid = null;
	
	/**
	 * Constructs a DesignItemModifiedException with the specified class name, identifier, reposId
	 */
	public DesignItemModifiedException(String designItemClassName, String designItemIdentifier, String designItemReposId) {
		super();
		m_className = designItemClassName;
		m_identifier = designItemIdentifier;
		m_reposid = designItemReposId;
	}
	
	/**
	 *  Constructs a DesignItemModifiedException with the specified class name, identifier, reposId, detail message.
	 */
	public DesignItemModifiedException(String designItemClassName, String designItemIdentifier, String designItemReposId, String message) {
		super(message);
		m_className = designItemClassName;
		m_identifier = designItemIdentifier;
		m_reposid = designItemReposId;
	}
	
	/**
	 *  Constructs a DesignItemModifiedException with the specified class name, identifier, reposId, detail message, root cause.
	 */
	public DesignItemModifiedException(String designItemClassName, String designItemIdentifier, String designItemReposId, String message, Throwable cause) {
		super(message, cause);
		m_className = designItemClassName;
		m_identifier = designItemIdentifier;
		m_reposid = designItemReposId;
	}
	
	/*
	 * Constructs a DesignItemModifiedException with the specified class name, identifier, reposId, root cause.
	 */
	public DesignItemModifiedException(String designItemClassName, String designItemIdentifier, String designItemReposId, Throwable cause){
		super(cause);
		m_className = designItemClassName;
		m_identifier = designItemIdentifier;
		m_reposid = designItemReposId;
	}

	public String getClassName() {
		return m_className;
	}
	
	public String getIdentifier() {
		return m_identifier;
	}
	
	public String getReposId() {
		return m_reposid;
	}

}
