package com.ibm.datastage.external.repository;

import com.ibm.datastage.external.dtos.FolderInfo;
import com.ibm.datastage.external.dtos.ProjectInfo;
import com.ibm.datastage.external.dtos.ProjectObjectInfo;
import com.ibm.datastage.external.dtos.results.EngineResults;
import com.ibm.datastage.external.dtos.results.FolderedObjectResults;
import com.ibm.datastage.external.dtos.results.ProjectResults;
import com.ibm.datastage.external.exceptions.AccessorException;
import com.ibm.iis.isf.binding.javahttp.JavaOverHttp;
import com.ibm.iis.isf.service.PojoImpl;
import com.ibm.iis.isf.service.Service;
import com.ibm.iis.isf.service.security.RolesAllowed;
import com.ibm.iis.isf.service.transaction.TransactionAttribute;
import com.ibm.iis.isf.service.transaction.TransactionAttributeType;
import com.ibm.iis.isf.service.transaction.TransactionManagement;
import com.ibm.iis.isf.service.transaction.TransactionManagementType;

import java.rmi.RemoteException;

/**
 * Provides access to Repository Browsing.
 * 
 */
@Service(name="RepositoryAccessor", applicationName="DataStageAPIServices")
@PojoImpl(implClassName="com.ibm.datastage.external.repository.server.impl.RepositoryAccessorImpl")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.REQUIRED)
@JavaOverHttp
@RolesAllowed("SuiteUser")
public interface RepositoryAccessor {
    /**
     * A compile-time constant: a client that reads RepositoryAccessor.InterfaceVersion gets "1"
     * copied into its own class file when it is built. Changing the value here does not change
     * clients that are already built until they are rebuilt. The class-level annotations apply to
     * every method below: each call needs the SuiteUser role and runs under a container-managed
     * REQUIRED transaction, which joins the caller's transaction or starts a new one. Adding a
     * method here also means adding a matching entry in RepositoryAccessorCaller and a wrapper in
     * LocalRepositoryAccessor.
     */
    public static final String InterfaceVersion = "1";
    /**
     * Retrieves the interface version.
     * 
     * @return The version of the Repository Accessor.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public String getInterfaceVersion() throws AccessorException,
                                               RemoteException;
    /**
     * Retrieves information about the Engine.
     * 
     * @return information about the engine and results if it was retrieved 
     *         OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public EngineResults getEngineInfo() throws AccessorException,
                                                RemoteException;
    /**
     * Retrieves information about the project or projects
     * 
     * @param arg      Selection criteria for defining the 
     *                 Project(s) of interest.
     *        The argument may not be <code>null</code>.
     * 
     * @return Nodes Project node information if it was retrieved 
     *         OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public ProjectResults getProjectInfo(ProjectInfo arg)  throws AccessorException,
                                                             RemoteException;
    /**
     * Retrieves information about the folders and objects 
     * contained within a specific node folder.
     * 
     * @param arg      Selection criteria for defining the 
     *                 specific Folder object of interest.
     *        The argument may not be <code>null</code>.
     * 
     * @return Nodes Folder node information if it was retrieved 
     *         OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public FolderedObjectResults getFolderedObjectInfo(FolderInfo arg)  throws AccessorException,
                                                             RemoteException;
    /**
     * Retrieves information about the specified folders and objects 
     * contained within a specific project, using a filter to focus
     * on the folders and objects of interest.
     * 
     * @param arg      Selection criteria for defining the 
     *                 specific project of interest.
     *        The argument may not be <code>null</code>.
     * @param filter   Type criteria for filtering the 
     *                 specific Folder objects to retrieve.
     * 
     * @return Nodes Folder node information if it was retrieved 
     *         OK.
     * 
     * @throws AccessorException 
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public FolderedObjectResults getFolderedObjectInfo(ProjectObjectInfo arg, FolderedObjectFilter filter)  throws AccessorException,
                                                             RemoteException;
    /**
     * Creates an image of the given project object.
     * 
     * @param desc the project object of interest.
     * @return the image bytes.
     * @throws AccessorException
     *     If the service layer (or engine) encountered an exception with the
     *     containing message.
     * @throws RemoteException
     *     If the remote caller encountered an exception with the containing 
     *     message.
     */
    public byte[] getProjectObjectImage(ProjectObjectInfo desc) 
            throws AccessorException,
                   RemoteException;
}
