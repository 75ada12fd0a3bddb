package com.ibm.datastage.mapping;

import ASCLModel.ASCLModelFactory;

import DataStageX.DataStageXFactory;
import DataStageX.DataStageXPackage;

import EditServ.EditServPackage;

import com.ibm.datastage.access.IDSAccess;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.DSSessionLockException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;
import com.ibm.datastage.mapping.util.ClassNameMapper;
import com.ibm.datastage.mapping.util.DataCollectionHandler;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.reference.IReferencer;
import com.ibm.datastage.repository.IDSRepository;
import com.ibm.datastage.repository.JobObjectLoader;
import com.ibm.datastage.repository.exception.DSObjectNotFoundException;
import com.ibm.datastage.repository.exception.ObjectIDMatchException;
import com.ibm.datastage.repository.exception.ObjectPathMatchException;
import com.ibm.datastage.upgrade.UpgradeManager;
import com.ibm.datastage.util.ISingleton;
import com.ibm.iis.xmeta.client.ISandboxClient;
import com.ibm.iis.xmeta.client.exception.ServiceException;
import com.ibm.iis.xmeta.client.exception.usage.InvalidParameterException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * <p>This class contains the meta data mappings and is responsible for routing
 * objects to and from the mapping registry.</p>
 *
 * <p>The mapper maps between EditServ and DataStageX model objects.</p>
 */
public class Mapper implements IMapper
{
  /**
   * One logger is shared by all mapper instances.
   */
  protected static DSJulLogger logger = DSJulLogger.getLogger();

  /** Defines the map registry. */
  private Hashtable registry = null;

  /** Defines the current mapped class. */
  protected EClass mMappedClass = null;

  /** Indicates whether child mapping is delegated. */
  protected boolean m_delegateChildMapping = true;

  // used to indicate whether the mapping should treat this as
  // a partial object map operation.
  private boolean partialObjectMap_ = false;

  // collection of attribute compare lists
  private Map m_attributePairMap;

  // DSAccess class
  private IDSAccess m_dsAccess = null;

  // DSRepository class
  private IDSRepository m_dsRepository = null;

  // Referencer class
  private IReferencer m_referencer = null;

  // UpgradeManager class
  private UpgradeManager m_upgradeManager = null;

  // ClassNameMapper class
  private ClassNameMapper m_classNameMapper = null;

  // singleton factory class
  private ISingleton m_iSingleton = null;

  // JobObjectLoader class
  private JobObjectLoader m_jobObjectLoader = null;


  // the change tracking factories used for creating model data types.
  private DataStageXFactory dataStageXFactory;
  private ASCLModelFactory asclModelFactory;


  // name space obtained from the DSAccess
  private String nameSpace;

  // currently selected lazy load mode
  private String m_lazyLoadMode;


  /**
   * Initialises the mapping instance using the input set of parameters.
   *
   * @param dsAccess
   *             Input DSAccess from which to get the metastore services.
   * @throws MappingException
   *             Exception thrown if an error occurs during mapping object
   *             creation.
   * @throws DSException
   */
  @Override
  public void init( IDSAccess dsAccess )
      throws MappingException, DSException
  {
    String propertyName = "";
    // create base mapper object instances
    m_dsAccess = dsAccess;
    m_dsRepository = m_dsAccess.getRepository();
    m_iSingleton = m_dsAccess.getSingletonFactory();
    m_referencer = dsAccess.getReferencer();

    this.nameSpace = dsAccess.getNameSpace();

    Properties mapperProps = new Properties();
    InputStream propsStream = null;
    try {
      // The properties file is loaded through the thread context class loader. A read failure is
      // reported as MappingException.
      propsStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(
              "DataStage_Common.properties");
      mapperProps.load(propsStream);
    } // try

    catch (IOException e) {
      throw new MappingException(Messages
        .getString("Mapper_UNABLE_INIT_STRINGS"), e);
    } // catch
    finally {
      if (propsStream != null) {
        try {
          propsStream.close();
        }
        catch (IOException e) {
          // nothing further to do once the properties have been read
        }
      }
    } // finally

    // The loader gets the sandbox client, this mapper and the raw properties before the lazy load
    // mode is chosen.
    m_jobObjectLoader = new JobObjectLoader(getSandboxClient(), this, mapperProps);

    // Currently, the default lazy load mode is 'Java'. This can
    // be overriden in the property 'NewRepos.LazyLoad.Generator'
    // within DataStage_Common.properties.
    //
    // Recognised values for this property are 'Off', 'Java' and 'Client'.
    //
    m_lazyLoadMode = "Java";
    propertyName = "NewRepos.LazyLoad.Generator";
    // Matching is case-insensitive, but the canonical spelling is stored. For example, "client" is
    // kept as "Client". Unknown values log a warning and keep "Java".
    String value = (String)(mapperProps.get("NewRepos.LazyLoad.Generator"));
    if ( null != value )
    {
      if ( value.equalsIgnoreCase("Java") )
      {
        m_lazyLoadMode = "Java";
      } // if
      else if ( value.equalsIgnoreCase("Client") )
      {
        m_lazyLoadMode = "Client";
      } // else if
      else if ( value.equalsIgnoreCase("Off") )
      {
        m_lazyLoadMode = "Off";
      } // else if
      else
      {
        logger.warn(
          "Unrecognised lazy load mode for property '" +
          propertyName +
          "': '" +
          value +
          "'. Defaulting to '" +
          m_lazyLoadMode +
          "'");
      } // else
    } // if

    EPackage ep = DataStageXPackage.eINSTANCE;

    try
    {
      // Both factories come from the sandbox client, so model objects they create are tracked for
      // change. Either failure ends init with the same message.
      dataStageXFactory = (DataStageXFactory)m_dsRepository.getDSSandboxClient().getChangeTrackingFactory(DataStageXFactory.eINSTANCE);
      asclModelFactory  = (ASCLModelFactory)m_dsRepository.getDSSandboxClient().getChangeTrackingFactory(ASCLModelFactory.eINSTANCE);
    }
    catch (InvalidParameterException e)
    {
      throw new MappingException(Messages.getString("Mapper_UNABLE_INIT_MAPPING"), e);
    }
    catch (ServiceException e)
    {
      throw new MappingException(Messages.getString("Mapper_UNABLE_INIT_MAPPING"), e);
    }

    // -----------------------------------------------------------
    DataStageXPackage dsx = DataStageXPackage.eINSTANCE;

    // --- build list of known mappings ---
    // add mappings ES <=> DSX
    // Entry indices are:
    //
    //    0 = EditServ class
    //    1 = DataStageX class
    //    2 = allow EditServ to DataStageX mapping
    //    3 = allow DataStageX to EditServ mapping
    //
    ArrayList mapperEntries = new ArrayList(25);

    // ClassNameMapper comes from the singleton factory, so m_iSingleton must be set first.
    m_classNameMapper = (ClassNameMapper)getInstance(MapperFullyQualifiedClassName.ClassNameMapperPath);

    // Basic name-space objects:
    ArrayList datastageXClasses = m_classNameMapper.getProjectObjectClasses();

    // ** remove the DSJCLTemplate class from the list of EClasses to be mapped
    datastageXClasses.remove(dsx.getDSJCLTemplate());

    // ** add additional classes
    datastageXClasses.add(dsx.getDSProject());
    datastageXClasses.add(dsx.getDSFolder());
    datastageXClasses.add(dsx.getDSItem());

    // This list is read by index alongside datastageXClasses. It must be at least as long and in
    // the same order, or entries pair the wrong classes or fail.
    List editServEClasses = m_classNameMapper.toTransientEClassList(datastageXClasses);
    for ( int n = 0; n < datastageXClasses.size(); n++)
      mapperEntries.add(new Object[] { editServEClasses.get(n), datastageXClasses.get(n), new Boolean(true), new Boolean(true) } );

    // Design classes, mapped from DataStageX to EditServ only:
    datastageXClasses.clear();
    datastageXClasses.add(dsx.getDSStage());
    datastageXClasses.add(dsx.getDSInputPin());
    datastageXClasses.add(dsx.getDSOutputPin());
    datastageXClasses.add(dsx.getDSDesignView());
    datastageXClasses.add(dsx.getDSCanvasAnnotation());
    editServEClasses = m_classNameMapper.toTransientEClassList(datastageXClasses);

    for ( int n = 0; n < datastageXClasses.size(); n++)
      mapperEntries.add(new Object[] { editServEClasses.get(n), datastageXClasses.get(n), new Boolean(false), new Boolean(true) } );


    // --- Map into actual mapper objects ---
    List mapperObjects = MapperFactory.createMapperObjects( mapperEntries, this );

    // add mappings to registry
    Iterator it = mapperObjects.iterator();
    while ( it.hasNext())
    {
      // Mappings are registered in the order the factory returned them.
      addMapping((ITypedMapping)it.next() );
    } // while
  } // init

  /**
   * Gets the UpgradeManager instance, creating it on first use.
   *
   * @return The UpgradeManager instance.
   */
  public UpgradeManager getUpgradeManager(){
	  // The UpgradeManager is built on first use from the access object set in init.
	  if( m_upgradeManager == null )
		  m_upgradeManager = new UpgradeManager( m_dsAccess );
	  return m_upgradeManager;
  }

  /**
   * Gets the encrypted properties map from the UpgradeManager.
   */
	@Override
	public HashMap getEncryptedPropsMap()
	{
		// Creates the UpgradeManager first if needed.
		return getUpgradeManager().getEncryptedPropsMap();
	}

  /**
   * Sets the encrypted properties map on the UpgradeManager.
   */
	@Override
	public void setEncryptedPropsMap( java.util.HashMap encryptedPropsMap )
	{
		 // Creates the UpgradeManager first if needed.
		 getUpgradeManager().setEncryptedPropsMap( encryptedPropsMap );
	}


  /**
   * Gets the DSAccess instance.
   *
   * @return The DSAccess instance.
   */
	@Override
	public IDSAccess getIDSAccess()
	{
		return m_dsAccess;
	}


  /**
   * Gets the Singleton instance.
   *
   * @return The Singleton instance.
   */
  public ISingleton getSingletonFactory()
  {
    return m_iSingleton;
  }
  /**
   * Gets the Referencer instance.
   *
   * @return The Referencer instance.
   */
  public IReferencer getReferencer()
  {
    return m_referencer;
  }

  /**
   * Gets the JobObjectLoader instance.
   *
   * @return The JobObjectLoader instance.
   */
  @Override
  public JobObjectLoader getJobObjectLoader()
  {
    return m_jobObjectLoader;
  }

  /**
   * Gets the ClassNameMapper instance.
   *
   * @return The ClassNameMapper instance.
   */
  @Override
  public ClassNameMapper getClassNameMapper()
  {
    return m_classNameMapper;
  }

  /**
   * Gets the RIDSynchroniser instance.
   *
   * @return The RIDSynchroniser instance.
   */
  @Override
  public RIDSynchroniser getRIDSynchroniser()
    throws DSException
  {
    // instantiate RIDSynchroniser to do the work.
    Object[] args = {this};
    // Obtained through the singleton factory with this mapper as the sole constructor argument.
    RIDSynchroniser ridSynchroniser = (RIDSynchroniser)getInstance(
      MapperFullyQualifiedClassName.RIDSynchroniserPath,args);

    return ridSynchroniser;
  }

  /**
   * Gets the ISandboxClient instance from the repository.
   *
   * @return The ISandboxClient instance.
   */
  public ISandboxClient getSandboxClient()
  {
    // Looked up from the repository on every call, not stored.
    return m_dsRepository.getDSSandboxClient();
  }

  /**
   * Gets the instance for the input class name from the singleton factory.
   *
   * @param className
   *             The class name.
   * @return The singleton instance.
   * @throws DSException
   *             Exception thrown if an error occurs during retrieval of the
   *             class instance.
   */
  public Object getInstance(String className)
      throws DSException
  {
    return m_iSingleton.getInstance(className);

   }

  /**
   * Gets the instance for the input class name from the singleton factory.
   *
   * @param className
   *             The class name.
   * @param args
   *             The arguments used for instantiation.
   * @return The singleton instance.
   * @throws DSException
   *             Exception thrown if an error occurs during retrieval of the
   *             class instance.
   */
  public Object getInstance(String className, Object[] args)
      throws DSException
  {
    return m_iSingleton.getInstance(className, args);
  }

  /**
   * Gets the capability for this specified name from the DSAccess.
   *
   * @param capabilityName
   *          Name of the capability
   * @return The String representing the capability.
   * @throws Exception
   */
  public String getCapability(String capabilityName) throws Exception {
    return (m_dsAccess.getCapability(capabilityName));
   }

  /**
    * Gets the name space.
    * @return The name space.
    */
   public String getNameSpace()
   {
      return nameSpace;
   }

   /**
    * Sets the name space.
    * @param nameSpace The name space.
    */
   public void setNameSpace( String nameSpace )
   {
      this.nameSpace = nameSpace;
   }


   public DataStageXFactory getDataStageXFactory()
   {
	   return dataStageXFactory;
   }


   public ASCLModelFactory getASCLModelFactory()
   {
	   return asclModelFactory;
   }

  /**
   * Marks object for save.
   * <p>The method delegates to the DSRepository.
   *
   * @param eobj
   *             The input object.
   * @throws DSException
   *             Exception thrown if an error occurs during marking of the
   *             object.
   */
  @Override
  public void markForSave(EObject eobj)
      throws DSException
  {
    m_dsRepository.markForSave(eobj);
  }

  /**
   * Marks object for deletion.
   * <p>The method delegates to the DSRepository.
   *
   * @param eobj
   *             The input object.
   */
  @Override
  public void markForDelete(EObject eobj)
  {
    m_dsRepository.markForDelete(eobj);
  }

  /**
   * Maps the object using the input EObject. Returns the mapped object.
   *
   * @param eobj
   *             The input EObject.
   * @return The mapped object.
   * @throws EndOfIteratorException
   *             Exception thrown if an error occurs during mapping of the
   *             object.
   * @throws MappingException
   *             Exception thrown if an error occurs during mapping of the
   *             object.
   * @throws DSException
   *             Exception thrown if an error occurs during mapping of the
   *             object.
   * @throws DSObjectNotFoundException
   *             Exception thrown if an error occurs during mapping of the
   *             object.
   * @throws DSSessionLockException
   *             Exception thrown if an error occurs during mapping of the
   *             object instance.
   * @throws ObjectIDMatchException
   *             Exception thrown if the object ID is not found.
   * @throws ObjectPathMatchException
   *             Exception thrown if the object path is not found.
   */
  @Override
  public EObject mapObject(EObject eobj)
      throws EndOfIteratorException, MappingException, DSException,
      DSObjectNotFoundException, DSSessionLockException,
      ObjectIDMatchException, ObjectPathMatchException
  {
    // The exact class's mapping runs first, then one per supertype in getEAllSuperTypes order.
    // Each receives the previous mapping's result, so a supertype mapping sees the already-mapped
    // object. With no registered mapping the input is returned unchanged.
    EObject result = eobj;

    EClass eclass = eobj.eClass();
    ITypedMapping map = getMapping(eclass);
    if (null != map)
    {
      result = map.doMapping(result);
    }

    // iterate through all its super types
    for (Iterator iter = eclass.getEAllSuperTypes().iterator(); iter
	.hasNext();)
    {
      // Supertypes come from the input's class, not the result's, even after a mapping has
      // returned a different object.
      eclass = (EClass) iter.next();
      map = getMapping(eclass);
      if (null != map)
      {
	result = map.doMapping(result);
      }
    }

    return result;
  }

  /**
   * Extended version of the mapObject (above) method.  This also
   * performs a mapping down the data object tree.
   *
   * @param eobj
   *             The input EObject.
   * @return The mapped object.
   * @throws EndOfIteratorException
   *             Exception thrown if an error occurs during mapping of the
   *             object.
   * @throws MappingException
   *             Exception thrown if an error occurs during mapping of the
   *             object.
   * @throws DSException
   *             Exception thrown if an error occurs during mapping of the
   *             object.
   * @throws DSObjectNotFoundException
   *             Exception thrown if an error occurs during mapping of the
   *             object.
   * @throws DSSessionLockException
   *             Exception thrown if an error occurs during mapping of the
   *             object instance.
   * @throws ObjectIDMatchException
   *             Exception thrown if the object ID is not found.
   * @throws ObjectPathMatchException
   *             Exception thrown if the object path is not found.
   */
  @Override
  public EObject mapObjectEx(EObject eobj)
      throws EndOfIteratorException, MappingException, DSException,
      DSObjectNotFoundException, DSSessionLockException,
      ObjectIDMatchException, ObjectPathMatchException
  {
    // Every mapping found for the class and its supertypes runs, chained as in mapObject. Children
    // are walked only if all of those mappings allow delegation; one false stops the descent. With
    // no mapping at all the flag stays true and children are still walked.
    EObject result = eobj;

    EClass eclass = eobj.eClass();
    boolean delegateChildMapping = true;
    ITypedMapping map = getMapping(eclass);
    if (null != map)
    {
	  delegateChildMapping &= map.canDelegateChildMapping();
      result = map.doMapping(result);
    }

    // iterate through all its super types
    for (Iterator iter = eclass.getEAllSuperTypes().iterator(); iter
	.hasNext();)
    {
      EClass super_eclass = (EClass) iter.next();
      ITypedMapping super_map = getMapping(super_eclass);
      if (null != super_map)
      {
	    delegateChildMapping &= super_map.canDelegateChildMapping();
        result = super_map.doMapping(result);
      }
    }

    // walk the input object's contents and map each child
    if (delegateChildMapping)
    {
       // Children come from the input object's containment list, not from the mapped result. Each
       // child's own mappings decide again whether to go deeper, so the recursion is as deep as
       // the containment tree.
       for (Iterator iter1 = eobj.eContents().iterator(); iter1.hasNext();)
       {
          EObject teobj = (EObject) iter1.next();
          // The child's mapped result is not returned to the caller. The child is mapped for what
          // its mappings do to it.
          teobj = mapObjectEx(teobj);
       }
    }

    return result;
  }

  /**
   * Gets the mapping registered for the input EClass.
   * @param eclass
   *             The input EClass for comparison.
   * @return The mapping, or null if none is registered.
   */
  public ITypedMapping getMapping(EClass eclass)
  {
      ITypedMapping result = null;
      // Before init has added any mapping the registry is null and every lookup returns null.
      if (null != registry)
      {
          result = (ITypedMapping) registry.get(eclass);
      }

      return result;
  }

  /**
   * Indicates whether the partialObjectMap operation is enabled.
   *
   * @return partialObjectMap input flag.
   */
  @Override
  public boolean isPartialObjectMap() {
    return partialObjectMap_;
  }

  /**
  * Sets the partialObjectMap flag
  *
  * @param partialObjectMap The flag to set
  */
  @Override
  public void setPartialObjectMap(boolean partialObjectMap) {
    partialObjectMap_ = partialObjectMap;
  }


  /**
   * Copies the attributes that are common to both model objects,
   * in the direction given by the package of the from object.
   *
   * @param toEObject
   *             The object to copy the attributes to.
   * @param fromEObject
   *             The object to copy the attributes from.
   */
  public void mapCommon(EObject toEObject, EObject fromEObject)
  {
    EClass fromEClass = fromEObject.eClass();
    EPackage fromEPackage = fromEClass.getEPackage();
    // The pair list is cached per class pair, so later calls reuse the first build. The direction
    // is taken from the source's package: EditServ goes ES to CM, and any other package goes CM to
    // ES.
    Vector v =getAttributePairList(fromEPackage,fromEClass,toEObject.eClass());
    for (int i = 0; i < v.size(); i++) {
      AttributePair p = (AttributePair)v.get(i);
      if(fromEPackage.equals(EditServPackage.eINSTANCE))
        p.copyAttributeES2CM(toEObject, fromEObject);
      else
        p.copyAttributeCM2ES(toEObject, fromEObject);
    }
  }

  /**
   * Adds an ITypedMapping instance to the registry.
   *
   * @param itm
   *             The input object instance.
   */
  private void addMapping(ITypedMapping itm)
  {
    // The helper is set to this mapper before the mapping is stored, so registered mappings can
    // reach the factories and services held here.
    itm.setTypedMappingHelper(this);
    mMappedClass = itm.getMappedClass();
    if (null == registry)
      registry = new Hashtable(100);
    // The registry is keyed by the mapped class, so a second mapping for the same class replaces
    // the first. mMappedClass ends up holding the class of the last one added.
    registry.put(mMappedClass, itm);
  } // addMapping

  /**
   * Gets the AttributePair list for the input parameters, building and caching it if needed.
   *
   * @param fromEPackage
   *             The input EPackage instance.
   * @param fromEClass
   *             The input EClass instance.
   * @param toEClass
   *             The input EClass instance.
   * @return A vector containing the set of object instances.
   */
  private Vector getAttributePairList(
    EPackage fromEPackage,
    EClass fromEClass,
    EClass toEClass) {
    String className = null;
    Vector pairList = null;

    // Create the attribute map if needed
    if (m_attributePairMap == null) {
      m_attributePairMap = new Hashtable();
    }

    // Both directions use the EditServ class name followed by the other class name as the key, so
    // one cached list serves both directions. For example, EditServ "Foo" with DataStageX "DSFoo"
    // gives key "FooDSFoo" whichever side is the source.
    if (fromEPackage.equals(EditServPackage.eINSTANCE)) {
      className = fromEClass.getName() + toEClass.getName();
      pairList = (Vector)m_attributePairMap.get(className);
      if (pairList == null) {
        pairList = buildAttributePairList(fromEClass, toEClass);
        m_attributePairMap.put(className, pairList);
      }
    } else {
      className = toEClass.getName() + fromEClass.getName();
      pairList = (Vector)m_attributePairMap.get(className);
      if (pairList == null) {
        // The arguments are swapped so that buildAttributePairList always gets the EditServ class
        // first.
        pairList = buildAttributePairList( toEClass, fromEClass);
        m_attributePairMap.put(className, pairList);
      }
    }

    return pairList;
  }

  /**
   * Builds the AttributePair list from the input parameters.
   *
   * @param esEClass
   *             The input EClass instance.
   * @param cmEClass
   *             The input EClass instance.
   * @return A vector containing the set of attributes.
   */
  private Vector buildAttributePairList(EClass esEClass, EClass cmEClass) {
    Vector pairList = new Vector();
    String esAttrName;
    EList esAttributes = esEClass.getEAllAttributes();

    // Check for the Column to DSDataItemProps mapping case; no mapping of the "Scale" attribute
    boolean bColToDIPMapping = esEClass.getName().endsWith("Column") && cmEClass.getName().equals("DSDataItemProps");

    // getEAllAttributes includes inherited attributes, so supertype attributes are paired as well.
    for (Iterator iter = esAttributes.iterator(); iter.hasNext();) {
      EAttribute esAttribute =(EAttribute)iter.next();
      esAttrName = esAttribute.getName();
     
      // Names starting with "_" are never paired. "Scale" is skipped only when the EditServ class
      // name ends in "Column" and the other class is DSDataItemProps.
      if ((esAttrName.startsWith("_") == false) && !(bColToDIPMapping && esAttrName.equals("Scale"))) {
        // Pairing is by exact name. A same-named feature must be an EAttribute or the cast fails.
        // Names absent on the other class are simply not copied.
        EAttribute cmAttribute = (EAttribute)cmEClass.getEStructuralFeature(esAttrName);
        if (cmAttribute != null) {
          // The constructor throws for unsupported type pairs. That ends the whole build, and
          // nothing is cached for this class pair.
          AttributePair pair = new AttributePair(esAttribute, cmAttribute);
          pairList.add(pair);
        }
      }
    }
    return pairList;
  }

  /**
   * Defines the AttributePair class.
   * <p>Provides copy semantics for top level attributes when copying between EditServ
   * classes and the other model's classes.
   */
  private class AttributePair {
    private ConverterObject es2cm = null;
    private ConverterObject cm2es = null;

    /**
     * Constructs the AttributePair object from the input parameters.
     *
     * @param esEAttribute
     *             The input EAttribute instance.
     * @param cmEAttribute
     *             The input EAttribute instance.
     */
    AttributePair(EAttribute esEAttribute, EAttribute cmEAttribute) {
      // Converters are chosen from the Ecore type names. Each converter constructor takes (to,
      // from), so cm2es is built as (ES attribute, CM attribute) and writes into the EditServ
      // side.
      String esTypeName = esEAttribute.getEType().getName();
      String cmTypeName = cmEAttribute.getEType().getName();
      if (esTypeName.equals(cmTypeName)) {
        if(esTypeName.equals("EString") || esTypeName.equals("XMetaText")){
          cm2es = new StringToStringTypeConverter(esEAttribute,cmEAttribute);
          es2cm = new StringToStringTypeConverter(cmEAttribute,esEAttribute);
        }else{
        cm2es = new SameTypeConverter(esEAttribute,cmEAttribute);
        es2cm = new SameTypeConverter(cmEAttribute,esEAttribute);
      }
      } else if (typesAreEquivalent(esEAttribute, esTypeName, cmTypeName)) {
        if(esTypeName.equals("EString") || esTypeName.equals("XMetaText")){
          cm2es = new StringToStringTypeConverter(esEAttribute,cmEAttribute);
          es2cm = new StringToStringTypeConverter(cmEAttribute,esEAttribute);
        }else{
          cm2es = new SameTypeConverter(esEAttribute,cmEAttribute);
          es2cm = new SameTypeConverter(cmEAttribute,esEAttribute);
        }
      } else {
        // Integer/boolean pairs are converted in both directions, with the converter classes
        // swapped according to which side holds the integer.
        if (esTypeName.equals("EIntegerObject")
            && cmTypeName.equals("EBooleanObject")) {
          cm2es = new BooleanToIntegerTypeConverter(esEAttribute,cmEAttribute);
          es2cm = new IntegerToBooleanTypeConverter(cmEAttribute,esEAttribute);
        } else if (cmTypeName.equals("EIntegerObject")
            && esTypeName.equals("EBooleanObject")) {
          cm2es = new IntegerToBooleanTypeConverter(esEAttribute,cmEAttribute);
          es2cm = new BooleanToIntegerTypeConverter(cmEAttribute,esEAttribute);
        } else {
          // Any other pair of differing types is rejected.
          throw new NullPointerException();
        }
      }
    }

    /**
     * Copies the EditServ object to the CommonModel object.
     *
     * @param toEObject
     *             The object for updating.
     * @param fromEObject
     *             The input EObject instance.
     */
    void copyAttributeES2CM(EObject toEObject, EObject fromEObject) {
      es2cm.copyAttribute(toEObject, fromEObject);
    }

    /**
     * Copies the CommonModel object to the EditServ object.
     *
     * @param toEObject
     *             The object for updating.
     * @param fromEObject
     *             The input EObject instance.
     */
    void copyAttributeCM2ES(EObject toEObject, EObject fromEObject) {
      cm2es.copyAttribute(toEObject,fromEObject);
    }
  }

  private abstract class ConverterObject {
    protected abstract void copyAttribute(EObject toEObject, EObject fromEObject);
  }

  private class IntegerToBooleanTypeConverter extends ConverterObject
  {
    EAttribute m_fromEAttr = null;
    EAttribute m_toEAttr   = null;

    IntegerToBooleanTypeConverter(EAttribute toEAttr, EAttribute fromEAttr)
    {
      super();
      this.m_fromEAttr = fromEAttr;
      this.m_toEAttr = toEAttr;
    }

    @Override
    protected void copyAttribute(
      EObject toEObject,
      EObject fromEObject)
      {
      Object obj = fromEObject.eGet(m_fromEAttr);
      if (null == obj) {
        // A null source unsets the target rather than setting it to null, so the target reads as
        // not set.
        toEObject.eUnset(m_toEAttr);
      } else {
        Integer integerObj = (Integer) obj;
        // Any non-zero value maps to true. For example, 0 gives false while 1 and 5 both give
        // true, so 5 comes back as 1 after a round trip.
        toEObject.eSet(m_toEAttr, new Boolean(integerObj.intValue() != 0));
        }
      }
  }

  private class BooleanToIntegerTypeConverter extends ConverterObject
  {
    EAttribute m_fromEAttr = null;
    EAttribute m_toEAttr   = null;

    BooleanToIntegerTypeConverter(EAttribute toEAttr, EAttribute fromEAttr)
    {
      super();
      this.m_fromEAttr = fromEAttr;
      this.m_toEAttr = toEAttr;
    }

    @Override
    protected void copyAttribute(
      EObject toEObject,
      EObject fromEObject)
      {
      Object obj = fromEObject.eGet(m_fromEAttr);

      if (null == obj) {
        toEObject.eUnset(m_toEAttr);
      } else {
        Boolean booleanObj = (Boolean) obj;
        // true becomes 1 and false becomes 0.
        toEObject.eSet(m_toEAttr,booleanObj.booleanValue() ? new Integer(1) : new Integer(0));
        }
      }
  }


  private class StringToStringTypeConverter extends ConverterObject
  {
    EAttribute m_fromEAttr = null;
    EAttribute m_toEAttr   = null;

    StringToStringTypeConverter(EAttribute toEAttr, EAttribute fromEAttr)
    {
      super();
      this.m_fromEAttr = fromEAttr;
      this.m_toEAttr = toEAttr;
    }

    @Override
    protected void copyAttribute(
      EObject toEObject,
      EObject fromEObject)
      {
      Object obj = fromEObject.eGet(m_fromEAttr);
      if (null == obj) {
        toEObject.eUnset(m_toEAttr);
      } else {
        String stringObj = (String) obj;
        // An empty source string is stored as null, not as "". A null source unsets the target
        // instead.
        toEObject.eSet(m_toEAttr, (stringObj.length()==0)?null:obj);
        }
      }
  }


  private class SameTypeConverter extends ConverterObject
  {
    EAttribute m_fromEAttr = null;
    EAttribute m_toEAttr   = null;

    SameTypeConverter(EAttribute toEAttr, EAttribute fromEAttr)
    {
      super();
      this.m_fromEAttr = fromEAttr;
      this.m_toEAttr = toEAttr;
    }

    @Override
    protected void copyAttribute(
      EObject toEObject,
      EObject fromEObject)
      {
      Object obj = fromEObject.eGet(m_fromEAttr);
      if (null == obj) {
        // Same as the other converters: null unsets the target.
        toEObject.eUnset(m_toEAttr);
      } else {
        // The value object is passed as is; no conversion happens.
        toEObject.eSet(m_toEAttr, obj);
        }
      }
  }

  /**
   * Checks whether the two type names are treated as equivalent string types.
   *
   * @param toAttr
   *             The input EAttribute instance.
   * @param typeName1
   *             The input String type1.
   * @param typeName2
   *             The input String type2.
   * @return true if the check passes, false if the check fails.
   */
  private static boolean typesAreEquivalent(
    EAttribute toAttr,
    String typeName1,
    String typeName2) {
    if (typeName1.equals("EString") && typeName2.equals("XMetaText")) {
      // toAttr is the EditServ attribute. The message names its metaclass and attribute, for
      // example "Mapping types not quite equal: to attribute=EAttribute:Name, to type=EString,
      // from type=XMetaText".
      logProblemInMapCommon("Mapping types not quite equal",toAttr,"EString","XMetaText",false);
      return true;
    }
    if (typeName1.equals("XMetaText") && typeName2.equals("EString")) {
      logProblemInMapCommon("Mapping types not quite equal",toAttr,"XMetaText","EString",false);
      return true;
    }
    return false;
  }

  /**
   * Gets the attribute map.
   * <p>The method filters out attributes starting with the "_" character.
   *
   * @param attributes
   *             The input EList
   * @return Map containing the attributes in the input EList, keyed by name
   */
  private static Map getAttributesMap(EList attributes) {
    Map attributesMap = new Hashtable();
    for (int i = 0; i < attributes.size(); i++) {
      EAttribute attribute = (EAttribute)attributes.get(i);
      String attributeName = attribute.getName();
      // Names starting with "_" are left out. Among duplicate names the last one wins.
      if (attributeName.startsWith("_"))
        continue; // skip internal attributes
      attributesMap.put(attributeName, attribute);
    }
    return attributesMap;
  }

  /**
   * Logs an attribute mapping problem.
   * <p>Severe problems are logged as warnings, others as debug messages.
   *
   * @param context
   *             The message context
   * @param toAttr
   *             The target attribute
   * @param toTypeName
   *             The target type name
   * @param fromTypeName
   *             The source type name
   * @param isSevere
   *             Whether the problem is severe
   */
  private static void logProblemInMapCommon(
    String context,
    EAttribute toAttr,
    String toTypeName,
    String fromTypeName,
    boolean isSevere) {
    String msg = context;
    msg = msg + ": to attribute=" + toAttr.getEContainingClass().getName() + ":" + toAttr.getName();
    msg = msg + ", to type=" + toTypeName;
    msg = msg + ", from type=" + fromTypeName;
    // Severe problems go to warn, all others to debug.
    if (isSevere) {
      logger.warn(msg);
    } else {
      logger.debug(msg);
    }
  }

  /**
   * Gets the DataCollectionHandler.
   * @return DataCollectionHandler
   */
    @Override
    public DataCollectionHandler getDataCollectionHandler() throws DSException
    {
      // instantiate DataCollectionHandler to do the work.
      Object[] args = {this};
      // Obtained through the singleton factory with this mapper as the sole constructor argument.
      DataCollectionHandler dataCollectionHandler = (DataCollectionHandler)getInstance(
        MapperFullyQualifiedClassName.DataCollectionHandlerPath,args);
      return dataCollectionHandler;
    }

  /**
   * Get this instance as an instance of the IMapper extension.
   *
   * @return The implementation side of this Mapper.
   */
  @Override
  public Mapper getMapperImpl() {
      return this;
  } // getMapperImpl()

  /**
   * Get currently selected lazy load mode
   * (the mode is set by the value of the property "NewRepos.LazyLoad.Generator"
   *  within DataStage_Common.properties)
   */
  @Override
  public String getLazyLoadMode() {
      // After init this is "Off", "Java" or "Client", unless setLazyLoadMode stored something
      // else.
      return (m_lazyLoadMode);
  } // getLazyLoadMode()

    /**
      * Set lazy load mode to the one specified.
      * @param lazyLoadMode - String with the lazy load mode
      * ('Off', 'Java' or 'Client').
      */
  @Override
  public void setLazyLoadMode(String lazyLoadMode) {
      // Unlike init, this accepts any string without checking or normalising it.
      m_lazyLoadMode = lazyLoadMode;
  } // setLazyLoadMode()
}
