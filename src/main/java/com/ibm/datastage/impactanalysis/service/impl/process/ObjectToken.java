package com.ibm.datastage.impactanalysis.service.impl.process;

import com.ibm.datastage.ecore.ECoreHelper;
import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.util.RIDResolver;

import org.eclipse.emf.ecore.EClass;

/**
 * A class representing a node within the forward or backward identification processes of
 * {@link ImpactAnalysisProcess}.
 * <p>
 * The following class is used by the
 * {@link ImpactAnalysisProcess} only.
 */
public class ObjectToken
{

    /**
     * The RID is this token's identity. equals and hashCode use only this field, so it must be
     * non-null for either to work.
     */
    private String rid_;
    
    private String name_;
    
    /**
     * Declared explicitly to avoid defualt constructor.
     */
    private ObjectToken(String rid, String name)
    {
        // The name is stored exactly as given. create() has already swapped it for its pooled
        // instance when a pool was supplied.
        rid_ = rid;
        name_ = name;
    }
    
    /**
     * Create a copy of this token.
     * @return
     *          The copy.
     */
    public ObjectToken createCopy()
    {        
        // The copy shares the same RID and name strings and is equal to this token.
        return new ObjectToken(rid_, name_);
    }
    
    /**
     * Overrides {@link Object#equals(Object)}. This implementation simply checks if the two tokens'
     * RIDs are equal. All other data members are ignored.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof ObjectToken)
        {
            // Tokens with the same RID but different names are equal. A HashSet or HashMap keeps
            // whichever of them was added first.
            return rid_.equals(((ObjectToken) obj).rid_);
        }
        else
        {
            return false;
        }
    }

    /**
     * Get the object type (i.e. non-qualified class name) for this token.
     * <p>
     * <i>This method creates a new {@link RIDResolver} for each call.</i>
     * @return
     *          The class name.
     */
    public String getClassName()
    {
        return getClassName(new RIDResolver());
    }
    
    /**
     * Get the object type (name) for this token. 
     * @param ridResolver
     *          A ridResolver used to find the information.
     * @return
     *          The class name.
     */
    public String getClassName(RIDResolver ridResolver)
    {
        EClass eClass = getEClass(ridResolver);
        return eClass != null ? eClass.getName() : null;
    }
    
    /**
     * Get the EClass this object represents.
     * <p>
     * <i>This method creates a new {@link RIDResolver} for each call.</i>
     * @return
     *          The eclass or null on error.
     */
    public EClass getEClass()
    {
        return getEClass(new RIDResolver());
    }
    
    /**
     * Get the EClass this object represents.
     * @param ridResolver
     *          A RIDResolver to use to resolve the RID.
     * @return
     *          The eclass or null on error.
     */
    public EClass getEClass(RIDResolver ridResolver)
    {
        try
        {
            return ridResolver.getEClassFromRID(rid_);
        }
        catch (DSException e)
        {
            // A resolution failure becomes null. getClassName, getPkgNsUri and getFullClassName
            // pass that null on instead of throwing.
            return null;  // $JL-EXC$
        }        
    }
    
    /**
     * Get the full class name.
     * @param ridResolver
     *          A RIDResolver to use to resolve the RID.
     * @return
     *          The full class name, or <code>null</code> if the class or package cannot be resolved.
     */
    public String getFullClassName(RIDResolver ridResolver)
    {
        String className = getClassName(ridResolver);
        String packageNSUriName = getPkgNsUri(ridResolver);
        
        // Both parts must resolve. Otherwise the result is null, never a partial name.
        return className != null && packageNSUriName != null
                        ? ECoreHelper.getFullClassName(packageNSUriName, className) 
                                        : null;
    }
    
    /**
     * Get the object name.
     * @return
     *          The name (may be null).
     */
    public String getName()
    {
        return name_;
    }
    
    /**
     * Get the object RID for this token.
     * @return
     *          The rid.
     */
    public String getObjRid()
    {
        return rid_;
    }
    
    /**
     * Get the package namespace URI associated to the object (intended to be used with
     * {@link #getClassName()}).
     * <p>
     * <i>This method creates a new {@link RIDResolver} for each call.</i>
     * @return
     *          The package namespace URI.
     */
    public String getPkgNsUri()
    {
        return getPkgNsUri(new RIDResolver());
    }
    
    /**
     * Get the package namespace URI associated to the object (intended to be used with
     * {@link #getClassName()}).
     * @param ridResolver
     *          A ridResolver that is used to find the RID information.
     * @return
     *          The package namespace URI.
     */
    public String getPkgNsUri(RIDResolver ridResolver)
    {
        EClass eClass = getEClass(ridResolver);
        return eClass != null ? eClass.getEPackage().getNsURI() : null;
    }
    
    /**
     * Get the hashcode of this object. The hashcode is simply the hash code of the RID.
     */
    public int hashCode()
    {
        // This matches equals: only the RID takes part.
        return rid_.hashCode();
    }
    
    /**
     * Create an object token for the given RID. The returned token will have a <code>null</code>
     * name.
     * @param rid
     *          The RID.
     * @return
     *          An object token for the RID.
     */
    public static ObjectToken create(String rid)
    {
        return create(rid, null, null);
    }
    
    /**
     * Create an object token for the given RID.
     * @param rid
     *          The rid.
     * @param name
     *          The name of the token to become (may be null).
     * @param pool
     *          A pool of strings to use to reduce memory footprint.
     * @return
     *          An object token.
     */
    public static ObjectToken create(String rid, String name, StringPool pool)
    {
        // Repeated names share one pooled instance. A null name stays null, and a null pool leaves
        // the name as is.
        name = pool != null ? pool.getPooledString(name) : name;
        return new ObjectToken(rid, name);
        
    }
    
    public String toString()
    {
        // Each call builds two new resolvers and resolves the RID twice. An unresolvable package
        // or class prints as "null".
        return getPkgNsUri() + ':' + getClassName() + ':' + rid_ + ':' + name_;
    }
}
