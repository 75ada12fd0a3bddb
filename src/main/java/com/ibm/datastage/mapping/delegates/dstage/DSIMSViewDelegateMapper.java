/*
 * Copies an IMSView between the DS persistent model and the ES model, with each child SenSeg
 * handed to a DSIMSSenSegDelegateMapper. Reading from DS creates an ES segment for each DS segment
 * in list order. Writing to DS brackets the work with the view referencer's primeRef and setRef,
 * copies name, description and common attributes, aligns the DS segment list to the ES list with a
 * RIDSynchroniser, and maps the segments pairwise by index.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSSenSeg;
import DataStageX.DSIMSView;

import EditServ.IMSSenSeg;
import EditServ.IMSView;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSIMSViewReferencer;

import org.eclipse.emf.common.util.EList;

public class DSIMSViewDelegateMapper extends DSIMSSubObjectDelegateMapper
{
  private DSIMSSenSegDelegateMapper 	m_dsIMSSenSegDelegateMapper = null;
  private DSIMSViewReferencer 	m_dsIMSViewReferencer = null;

  public DSIMSViewDelegateMapper(Mapper parentMapper) throws DSException
  {
    super(parentMapper); 
    if (null == m_dsIMSSenSegDelegateMapper)
    {
      // The segment mapper is created by class path through the parent mapper, with that mapper as
      // its only constructor argument.
      Object 	args[] = { parentMapper }; 
      m_dsIMSSenSegDelegateMapper = (DSIMSSenSegDelegateMapper)parentMapper.getInstance(MapperFullyQualifiedClassName.DSIMSSenSegDelegateMapperPath,args);
    } 
    if (null == m_dsIMSViewReferencer)
    {
      Object 	args[] = { parentMapper.getReferencer() }; 
      // init must run before primeRef or setRef are called in toPersistentModel.
      m_dsIMSViewReferencer = (DSIMSViewReferencer)parentMapper.getInstance(ReferencerFullyQualifiedClassName.DSIMSViewReferencerPath,args);
      m_dsIMSViewReferencer.init(); 
    }
  }

  public void fromPersistentModel(IMSView esIMSView, DSIMSView dsIMSView)
  { 
  	super.fromPersistentModel(esIMSView, dsIMSView); 


    	esIMSView.setName(dsIMSView.getName());
	esIMSView.setDescription(dsIMSView.getLongDescription());
    	m_mapper.mapCommon(esIMSView,dsIMSView);


    EList has_DSIMSSenSeg = dsIMSView.getHas_DSIMSSenSeg();
    for (int i=0; i<has_DSIMSSenSeg.size(); i++)
    {
      DSIMSSenSeg dsIMSSenSeg = (DSIMSSenSeg)has_DSIMSSenSeg.get(i);
      IMSSenSeg esIMSSenSeg = m_esFactory.createIMSSenSeg();
      // The new ES segment joins the view before its own fields and SenFlds are filled.
      esIMSView.getHasSenSegs().add(esIMSSenSeg);
      m_dsIMSSenSegDelegateMapper.fromPersistentModel(esIMSSenSeg,dsIMSSenSeg);
    }

  }

  public void toPersistentModel(DSIMSView dsIMSView, IMSView esIMSView) throws DSException
  { 
    m_dsIMSViewReferencer.primeRef(dsIMSView);


    super.toPersistentModel(dsIMSView, esIMSView); 

    String name = esIMSView.getName();
    // A missing ES name becomes an empty DS name; the description is copied even when null.
    if (name == null)
      name = "";
    dsIMSView.setName(name);
    dsIMSView.setLongDescription(esIMSView.getDescription());
   
 

    m_mapper.mapCommon(dsIMSView,esIMSView);


   
    Object[] 		args1 = { m_mapper };
    RIDSynchroniser     rs = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath,args1); 


    EList newDSRelation = dsIMSView.getHas_DSIMSSenSeg();
    EList esRelation = esIMSView.getHasSenSegs();

    rs.sync(newDSRelation,esRelation,m_dsPackage.getDSIMSSenSeg());


    // The DS list is indexed by ES position, which relies on sync having matched it to the ES
    // list. For example, 2 ES segments map onto DS entries 0 and 1.
    for (int i = 0; i < esRelation.size(); i++)
    {

      DSIMSSenSeg newDSRole = (DSIMSSenSeg)newDSRelation.get(i);
      IMSSenSeg   esRole    = (IMSSenSeg)esRelation.get(i);
      m_dsIMSSenSegDelegateMapper.toPersistentModel(newDSRole,esRole);
    }


    m_dsIMSViewReferencer.setRef(dsIMSView);


  } 
}
