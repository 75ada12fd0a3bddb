/*
 * Sends begin, commit and rollback to a JTA UserTransaction when one was supplied, and otherwise
 * to the repository reached through the IDSAccess object. Both are fixed at construction, and one
 * instance serves one begin followed by commit or abort. Any failure, including a runtime one, is
 * rethrown as a TransactionException with a localized message and the original cause.
 */
package com.ibm.datastage.servicesutil;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.repository.exception.TransactionException;

import javax.transaction.Status;
import javax.transaction.UserTransaction;

/**
 * Keeps information regarding DataStage repository transactions.
 *
 */
public class TransactionHelper {

	/**
	 * When non-null, this takes precedence over the repository for all three operations.
	 */
	private UserTransaction		m_userTransaction=null;
	/**
	 * Used only when no UserTransaction was given; it must then be non-null.
	 */
	private IDSAccess			m_idsAccess=null;
	
	/**
	 * Constructor
	 */
	public TransactionHelper(IDSAccess idsAccess, UserTransaction userTransaction){
		m_idsAccess = idsAccess;
		m_userTransaction = userTransaction;
	}

	/**
	 * Begin a transaction.
	 */
	public void beginTransaction() throws TransactionException{
		try{
			if(m_userTransaction!=null){
				m_userTransaction.begin();
			}else{
				m_idsAccess.getRepository().beginTransaction();
			}
		}catch(Exception e){
			throw new TransactionException(Messages.getString("TransactionHelper_BEGIN_TRANSACTION_ERROR"),e); //$NON-NLS-1$
		}
	}

	/**
	 * Commit the work done in the transaction
	 */
	public void commitTransaction() throws TransactionException{
		try{
			if(m_userTransaction!=null){
				m_userTransaction.commit();
			}else{
				m_idsAccess.getRepository().commitTransaction();
			}
		}catch(Exception e){
			throw new TransactionException(Messages.getString("TransactionHelper_COMMIT_TRANSACTION_ERROR"),e); //$NON-NLS-1$
		}
	}

	/**
	 * Rollback the work done in the transaction.
	 */
	public void abortTransaction() throws TransactionException{
		try{
			if(m_userTransaction!=null){
				// Skipping rollback when no transaction is active avoids the IllegalStateException
				// that JTA raises in that state, so abort can still be called after a failed begin
				// or commit.
				if(m_userTransaction.getStatus() != Status.STATUS_NO_TRANSACTION){
					m_userTransaction.rollback();
				}
			}else{
				m_idsAccess.getRepository().abortTransaction();
			}
		}catch(Exception e){
			throw new TransactionException(Messages.getString("TransactionHelper_ABORT_TRANSACTION_ERROR"),e); //$NON-NLS-1$
		}
	}
}
